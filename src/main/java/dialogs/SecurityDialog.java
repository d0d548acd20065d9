/*
 * Sets or checks the protection for hidden items in a bottom dialog and reports success through
 * callback. The constructor decides the mode from protectionType and whether the device has a
 * sensor with enrolled prints: PIN entry, fingerprint only, or, when nothing is set yet, a new PIN
 * with an optional switch to the fingerprint. OK runs checkPin, a successful fingerprint read runs
 * confirm, and confirm is the only path that closes the dialog and calls back. Failures only show
 * a red toast and leave the dialog open for another try.
 */
package dialogs;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import app.fingerprint.FingerprintHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import popups.BottomDialog;
import toast.ToastBuilder;

/**
 * Asks for the protection of hidden items. Protection type 1 is a PIN: with none set yet it is
 * typed twice, else it must match requiredHash. Type 2 is the fingerprint, offered only where the
 * device has a sensor with enrolled prints. Once confirmed the dialog closes and callback gets the
 * PIN's SHA-1 hex ("" for the fingerprint), the type and true. protectionType 0: none set yet.
 */
public final class SecurityDialog {
    public static final int PROTECTION_PIN = 1;
    public static final int PROTECTION_FINGERPRINT = 2;

    public final Activity activity;
    public final String requiredHash;
    /**
     * Receives the hash, the protection type and true; the hash is "" for a fingerprint.
     */
    public final Function3<? super String, ? super Integer, ? super Boolean, Unit> callback;
    public final EditText pinField;
    public final TextView titleView;
    public final BottomDialog dialog;
    /**
     * One signal for the dialog's lifetime, cancelled on dismiss, so a started fingerprint read
     * never outlives the dialog.
     */
    public final CancellationSignal fingerprintSignal = new CancellationSignal();
    /** The first of the two PINs while a new one is set. */
    public String firstHash = "";

    public SecurityDialog(Activity activity, String requiredHash, int protectionType,
                          Function3<? super String, ? super Integer, ? super Boolean, Unit> callback) {
        this.activity = activity;
        this.requiredHash = requiredHash;
        this.callback = callback;
        FingerprintManager fingerprints = FingerprintHelper.FingerprintApi.getFingerprintManager(activity);
        boolean hasFingerprint = fingerprints != null && FingerprintHelper.FingerprintApi.isHardwareDetected2(fingerprints)
                && FingerprintHelper.FingerprintApi.hasEnrolledFingerprints2(fingerprints);
        // Type 2 on a device without a usable sensor is not fingerprint only: the PIN field
        // appears with the enter_pin title instead.
        boolean fingerprintOnly = protectionType == PROTECTION_FINGERPRINT && hasFingerprint;

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        // protectionType 0 is the only case titled set_pin; any other type that is not fingerprint
        // only asks to enter the PIN.
        titleView.setText(fingerprintOnly ? R.string.touch_fingerprint_sensor : protectionType == 0 ? R.string.set_pin : R.string.enter_pin);
        content.addView(titleView);
        pinField = new EditText(activity);
        pinField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        if (!fingerprintOnly) {
            content.addView(pinField);
        }
        // A new protection may be the fingerprint instead of a PIN.
        if (protectionType == 0 && hasFingerprint) {
            Button fingerprintButton = new Button(activity);
            fingerprintButton.setText(R.string.fingerprint);
            fingerprintButton.setOnClickListener(v -> {
                titleView.setText(R.string.touch_fingerprint_sensor);
                listenForFingerprint(fingerprints);
            });
            content.addView(fingerprintButton);
        }
        dialog = new BottomDialog(activity, null, null, content,
                fingerprintOnly ? null : activity.getString(android.R.string.ok), (d, which) -> checkPin(),
                activity.getString(android.R.string.cancel), null);
        // Dismissing the dialog by any route cancels a pending fingerprint read.
        dialog.setOnDismissListener(d -> fingerprintSignal.cancel());
        if (fingerprintOnly) {
            listenForFingerprint(fingerprints);
        }
    }

    // A new PIN is confirmed by typing it again; a set one must match requiredHash.
    private void checkPin() {
        // An empty field shows an error without touching firstHash, so a half-done new PIN is
        // kept.
        if (pinField.getText().length() == 0) {
            showError(R.string.please_enter_pin);
            return;
        }
        String hash = hash(pinField.getText().toString());
        // The field is cleared after every attempt, so the repeat entry starts empty.
        pinField.setText("");
        // With a stored hash set, only a match is accepted and firstHash is never used; otherwise
        // the first entry is kept and the second must equal it, e.g. 1234 then 1243 resets to the
        // set_pin step.
        if (!requiredHash.isEmpty()) {
            if (hash.equals(requiredHash)) {
                confirm(hash, PROTECTION_PIN);
            } else {
                showError(R.string.wrong_pin);
            }
        } else if (firstHash.isEmpty()) {
            firstHash = hash;
            titleView.setText(R.string.repeat_pin);
        } else if (firstHash.equals(hash)) {
            confirm(hash, PROTECTION_PIN);
        } else {
            firstHash = "";
            titleView.setText(R.string.set_pin);
            showError(R.string.two_error_pin);
        }
    }

    private void listenForFingerprint(FingerprintManager fingerprints) {
        FingerprintHelper.FingerprintApi.authenticate2(fingerprints, null, fingerprintSignal, 0,
                new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        // A fingerprint passes an empty hash, as no PIN exists to store.
                        confirm("", PROTECTION_FINGERPRINT);
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // A print that was read but not recognised shows an error; listening goes
                        // on until the dialog is dismissed.
                        showError(R.string.unknown_error_occurred);
                    }
                }, null);
    }

    private void confirm(String hash, int type) {
        dialog.dismiss();
        callback.invoke(hash, type, true);
    }

    private void showError(int messageId) {
        new ToastBuilder(activity).show(activity.getString(messageId), R.drawable.ic_toast_fail,
                ContextCompat.getDrawable(activity, R.drawable.bg_toast_red), false);
    }

    // Lower-case hex SHA-1 of the PIN, as the vault PIN is kept.
    private static String hash(String pin) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(pin.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, digest) reads the 20 bytes as a positive number and drops leading zero
            // bytes, so %040x pads back to 40 hex digits, e.g. a digest starting with byte 0x00
            // gives 38 digits padded with "00".
            return String.format(Locale.ROOT, "%040x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
