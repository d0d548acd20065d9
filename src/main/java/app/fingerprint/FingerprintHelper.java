/*
 * Converts between the platform FingerprintManager API and CryptoHolder, a value that holds one of
 * a Cipher, Signature or Mac. FingerprintApi fetches the manager only when the package manager
 * reports the fingerprint feature. It turns a holder into a FingerprintManager.CryptoObject for
 * authentication, and turns the object found in an authentication result back into a holder. Its
 * methods ending in 2 take Object parameters and cast them to the platform manager, crypto object
 * and callback types, so passing any other type throws ClassCastException.
 */
package app.fingerprint;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

@Deprecated
public final class FingerprintHelper {

  public final Context context;

  /** Creates the helper to interact with the fingerprint manager. */
  public FingerprintHelper(Context context) {
    this.context = context;
  }

  public static final class FingerprintApi {

    /** Gets the manager, or null when the device has no fingerprint feature. */
    public static FingerprintManager getFingerprintManager(Context context) {
      // Stays null unless the feature check passes, so on a device without the fingerprint feature
      // getSystemService is never called.
      FingerprintManager result = null;
      if (context
          .getPackageManager()
          .hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
        result = context.getSystemService(android.hardware.fingerprint.FingerprintManager.class);
      }
      return result;
    }

    /** Produces the real crypto object needed for authentication. */
    public static android.hardware.fingerprint.FingerprintManager.CryptoObject unwrapCryptoObject(
        CryptoHolder holder) {
      android.hardware.fingerprint.FingerprintManager.CryptoObject result = null;
      if (holder != null) {
        // Cipher takes precedence over signature, and signature over mac. A null holder, or one
        // whose single field was built from a null argument, yields null.
        if (holder.cipher != null) {
          result = new android.hardware.fingerprint.FingerprintManager.CryptoObject(holder.cipher);
        } else if (holder.signature != null) {
          result = new android.hardware.fingerprint.FingerprintManager.CryptoObject(
              holder.signature);
        } else if (holder.mac != null) {
          result = new android.hardware.fingerprint.FingerprintManager.CryptoObject(holder.mac);
        }
      }
      return result;
    }

    public static CryptoHolder wrapCryptoObject(Object object) {
      CryptoHolder result = null;
      // A null argument casts to null and gives a null holder. The same cipher, signature, mac
      // order as in unwrapCryptoObject decides which field is copied.
      android.hardware.fingerprint.FingerprintManager.CryptoObject crypto =
          (android.hardware.fingerprint.FingerprintManager.CryptoObject) object;
      if (crypto != null) {
        if (crypto.getCipher() != null) {
          result = new CryptoHolder(crypto.getCipher());
        } else if (crypto.getSignature() != null) {
          result = new CryptoHolder(crypto.getSignature());
        } else if (crypto.getMac() != null) {
          result = new CryptoHolder(crypto.getMac());
        }
      }
      return result;
    }

    public static boolean isHardwareDetected2(Object manager) {
      return ((android.hardware.fingerprint.FingerprintManager) manager).isHardwareDetected();
    }

    public static boolean hasEnrolledFingerprints2(Object manager) {
      return ((android.hardware.fingerprint.FingerprintManager) manager).hasEnrolledFingerprints();
    }

    public static void authenticate2(
        Object manager,
        Object crypto,
        CancellationSignal signal,
        int flags,
        Object callback,
        Handler handler) {
      ((android.hardware.fingerprint.FingerprintManager) manager)
          .authenticate(
              (android.hardware.fingerprint.FingerprintManager.CryptoObject) crypto,
              signal,
              flags,
              (android.hardware.fingerprint.FingerprintManager.AuthenticationCallback) callback,
              handler);
    }

    /**
     * The argument must be a FingerprintManager.AuthenticationResult. The crypto object it returns
     * can be passed to wrapCryptoObject to get a holder back.
     */
    public static android.hardware.fingerprint.FingerprintManager.CryptoObject extractCryptoObject(
        Object object) {
      return ((android.hardware.fingerprint.FingerprintManager.AuthenticationResult) object)
          .getCryptoObject();
    }
  }

  /**
   * Each constructor sets its own field and nulls the other two, so at most one field is non-null.
   */
  public static final class CryptoHolder {
    public final Signature signature;
    public final Cipher cipher;
    public final Mac mac;

    public CryptoHolder(Signature signature) {
      this.signature = signature;
      cipher = null;
      mac = null;
    }

    public CryptoHolder(Cipher cipher) {
      this.cipher = cipher;
      signature = null;
      mac = null;
    }

    public CryptoHolder(Mac mac) {
      this.mac = mac;
      cipher = null;
      signature = null;
    }
  }

}
