/*
 * Runs a four-digit PIN lock in front of a hidden pictures folder. On first launch it asks for a
 * storage folder through the system picker, then shows a keypad whose keys feed addDigit. Each
 * entry is kept as plain digits in currentPin but compared only as a SHA-1 hex hash. It is checked
 * against the hash saved under pin_hash or, when none is saved, against firstPin from an earlier
 * entry, so a new PIN must be typed twice. A matching repeat is saved by HashListener, called from
 * refreshPinState, before verifyPin opens TopMediaActivity3 on the hidden folder.
 */
package gallery.photogallery.lockgallery.bestgallery.activities;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.MaterialToolbar;

import toast.ToastBuilder;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Locale;


import app.gallery.ui.BaseActivity;
import app.gallery.ui.PinPadClickListener;
import app.gallery.ui.PinSubmitListener;
import app.gallery.ui.TopPinClickListener;

import callbacks.PinHashCallback;

public final class TopPinActivity extends BaseActivity {
    public static final int INIT_FLAG = 0;
    public static final int classInit = 0;

    /**
     * Maps a view id to its view, filled lazily by findCachedView; only views that were found are
     * stored.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public SharedPreferences prefs;

    /**
     * Hash of the first entry while a new PIN is being set; empty means no first entry yet. It is
     * cleared again after a mismatched repeat.
     */
    public String firstPin = "";
    /**
     * Saved PIN hash read in setupPinScreen; empty selects set-up mode in verifyPin and
     * HashListener. It is not refreshed after HashListener saves a new hash.
     */
    public String storedHash;
    /**
     * Digits typed so far, at most four when entered through addDigit.
     */
    public String currentPin;
    public TopPinActivity.HashListener hashListener;
    public Animation errorAnimation;

    /**
     * Appends one key and checks the entry at once on the fourth, so no OK tap is needed; further
     * keys are ignored until clearPin empties the entry.
     */
    public final void addDigit(String digit) {
        if (currentPin.length() < 4) {
            currentPin = currentPin + digit;
            // Runs before verifyPin, so during set-up a repeat that matches firstPin is already
            // saved by HashListener by the time verifyPin opens the gallery.
            refreshPinState();
            if (currentPin.length() == 4) {
                verifyPin();
                ((LinearLayout) findCachedView(R.id.pin_c)).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Decides the outcome of one entry. In set-up, an empty firstPin stores this hash and asks for
     * a repeat, an equal repeat opens the gallery, and a different one resets to the first step
     * with an error. In unlock, an equal stored hash notifies hashListener and opens the gallery;
     * otherwise the entry is cleared with an error. Only failure paths reach the final hiding of
     * the clear key, since successes return.
     */
    public final void verifyPin() {
        // Hashed before the empty check; an empty PIN still hashes, but the result is not used
        // then.
        String hash = hashCurrentPin();

        if (currentPin.length() == 0) {
            Application application = this.getApplication();
            ToastBuilder toast = new ToastBuilder(application);
            String message = this.getString(R.string.please_enter_pin);
            application = this.getApplication();
            toast.show(message, null, ContextCompat.getDrawable(application, R.drawable.bg_toast_blue), false);
        } else {
            if (storedHash.length() == 0) {
                if (firstPin.length() == 0) {
                    firstPin = hash;
                    clearPin();
                    ((TextView) this.findCachedView(R.id.pin_lock_title)).setText(R.string.repeat_pin);
                    return;
                }
                // firstPin holds a hash, so the two entries are compared without keeping the first
                // as digits.
                if (firstPin.equals(hash)) {
                    this.openGallery();
                    return;
                }
                clearPin();
                Application application = this.getApplication();
                ToastBuilder toast = new ToastBuilder(application);
                String message = this.getString(R.string.two_error_pin);
                Integer icon = R.drawable.ic_toast_fail;
                application = this.getApplication();
                toast.show(message, icon, ContextCompat.getDrawable(application, R.drawable.bg_toast_red), false);
                ((LinearLayout) this.findCachedView(R.id.pin_lock_current_pin)).startAnimation(this.errorAnimation);
                ((ImageView) this.findCachedView(R.id.pin_lock_icon)).startAnimation(this.errorAnimation);
                // Resetting firstPin makes the next entry a new first entry rather than a second
                // try at the repeat.
                firstPin = "";
                ((TextView) this.findCachedView(R.id.pin_lock_title)).setText(R.string.set_pin);
            } else {
                // Example: a stored hash of "1234" and an entry of "1234" give equal 40-character
                // strings, while an entry of "1243" falls through to the error.
                if (hash.equals(storedHash)) {
                    // With a stored hash, the listener shows the success toast and finishes this
                    // activity before openGallery starts the next one.
                    this.hashListener.onHashReady(hash);
                    this.openGallery();
                    return;
                }
                clearPin();
                Application application = this.getApplication();
                ToastBuilder toast = new ToastBuilder(application);
                String message = this.getString(R.string.wrong_pin);
                Integer icon = R.drawable.ic_toast_fail;
                application = this.getApplication();
                toast.show(message, icon, ContextCompat.getDrawable(application, R.drawable.bg_toast_red), false);
                ((LinearLayout) this.findCachedView(R.id.pin_lock_current_pin)).startAnimation(this.errorAnimation);
                ((ImageView) this.findCachedView(R.id.pin_lock_icon)).startAnimation(this.errorAnimation);
                ((TextView) this.findCachedView(R.id.pin_lock_title)).setText(R.string.enter_pin);
            }

            ((LinearLayout) this.findCachedView(R.id.pin_c)).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pin);
        // Creates the hidden .topgallery folder under the public Pictures directory; openGallery
        // later passes this same path on.
        File hiddenDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.topgallery/");
        if (!hiddenDir.exists()) {
            hiddenDir.mkdirs();
        }

        // A missing document_path means no folder has been granted yet, so the keypad is hidden
        // and a permission button is shown instead; setupPinScreen then runs from
        // onActivityResult.
        String documentPath = this.getSharedPreferences("my_prefs", MODE_PRIVATE).getString("document_path", (String) null);
        if (documentPath == null) {
            ((Button) this.findCachedView(R.id.btn_pin_request_permission)).setOnClickListener(new PinPadClickListener(this, 4));
            ((LinearLayout) this.findCachedView(R.id.pin_lock_holder)).setVisibility(View.GONE);
            ((LinearLayout) this.findCachedView(R.id.pin_request_permission_holder)).setVisibility(View.VISIBLE);
        } else {
            this.setupPinScreen();
        }

        MaterialToolbar toolbar = (MaterialToolbar) this.findCachedView(R.id.pin_toolbar);
        toolbar.setNavigationOnClickListener(new TopPinClickListener(this, 4));
    }

    public final void openGallery() {
        // Rebuilds the path made in onCreate and sends it with skip_authentication set to true;
        // finish removes the lock screen so going back does not return to it.
        String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.topgallery/";
        Intent intent = new Intent(getApplicationContext(), TopMediaActivity3.class);
        intent.putExtra("skip_authentication", true);
        intent.putExtra("directory", directory);
        startActivity(intent);
        finish();
    }

    /**
     * Switches from the permission view to the keypad and loads the shake animation, prefs and
     * storedHash. It must run before any key is handled, since verifyPin and refreshPinState use
     * errorAnimation, hashListener and storedHash.
     */
    public final void setupPinScreen() {
        ((LinearLayout) this.findCachedView(R.id.pin_request_permission_holder)).setVisibility(View.GONE);
        LinearLayout lockHolder = (LinearLayout) this.findCachedView(R.id.pin_lock_holder);
        lockHolder.setVisibility(View.VISIBLE);
        this.errorAnimation = AnimationUtils.loadAnimation(this, R.anim.pin_error);
        SharedPreferences preferences = this.getSharedPreferences("PinActivityPrefs", 0);
        this.prefs = preferences;

        String savedHash = preferences.getString("pin_hash", "");
        // Falls back to empty so storedHash is never null for the length checks.
        this.storedHash = savedHash != null ? savedHash : "";

        ((TextView) this.findCachedView(R.id.pin_0)).setOnClickListener(new PinPadClickListener(this, 0));
        ((TextView) this.findCachedView(R.id.pin_1)).setOnClickListener(new PinPadClickListener(this, 1));
        ((TextView) this.findCachedView(R.id.pin_2)).setOnClickListener(new TopPinClickListener(this, 1));
        ((TextView) this.findCachedView(R.id.pin_3)).setOnClickListener(new PinSubmitListener(this, 1));
        ((TextView) this.findCachedView(R.id.pin_4)).setOnClickListener(new PinPadClickListener(this, 2));
        ((TextView) this.findCachedView(R.id.pin_5)).setOnClickListener(new TopPinClickListener(this, 2));
        ((TextView) this.findCachedView(R.id.pin_6)).setOnClickListener(new PinSubmitListener(this, 2));
        ((TextView) this.findCachedView(R.id.pin_7)).setOnClickListener(new PinPadClickListener(this, 3));
        ((TextView) this.findCachedView(R.id.pin_8)).setOnClickListener(new TopPinClickListener(this, 3));
        ((TextView) this.findCachedView(R.id.pin_9)).setOnClickListener(new PinSubmitListener(this, 3));
        ((LinearLayout) this.findCachedView(R.id.pin_c)).setOnClickListener(new TopPinClickListener(this, 0));
        ((LinearLayout) this.findCachedView(R.id.pin_ok)).setOnClickListener(new PinSubmitListener(this, 0));
        this.hashListener = new TopPinActivity.HashListener();

        ((TextView) this.findCachedView(R.id.pin_lock_title))
                .setText(this.storedHash.length() > 0 ? R.string.enter_pin : R.string.set_pin);
    }

    // Lower-case hex SHA-1 digest of the entered PIN.
    public final String hashCurrentPin() {
        // Example: a 20-byte SHA-1 digest builds the format "%040x", so leading zero bytes stay as
        // zeros and the result is always 40 characters.
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] pinBytes = currentPin.getBytes(Charset.forName("UTF-8"));
            digest.update(pinBytes);
            byte[] hashBytes = digest.digest();
            // Signum 1 reads the bytes as a positive number, so a set top bit gives no minus sign.
            BigInteger number = new BigInteger(1, hashBytes);
            String hex = String.format(Locale.getDefault(), "%0" + hashBytes.length * 2 + "x", number);
            return hex.toLowerCase(Locale.getDefault());
        } catch (Throwable thrown) {
            // Checked exceptions from the digest lookup leave here unwrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Updates the clear key and the dots, then during set-up saves the PIN through hashListener as
     * soon as the repeat hashes to firstPin.
     */
    public final void refreshPinState() {
        LinearLayout clearButton = (LinearLayout) this.findCachedView(R.id.pin_c);
        clearButton.setVisibility(currentPin.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        updateDots(currentPin.length());

        // Rehashes the entry after every digit; a different entry gives a different hash, so the
        // match comes once the repeat equals the first entry.
        if (firstPin.length() > 0 && firstPin.equals(hashCurrentPin())) {
            this.hashListener.onHashReady(firstPin);
        }
    }

    /**
     * Lights one dot per digit, so a len of 2 lights dots one and two; any value above 4 lights
     * all four.
     */
    public final void updateDots(int len) {
        ((ImageView) this.findCachedView(R.id.pin_point01)).setBackgroundResource(len > 0 ? R.drawable.pin_point_on : R.drawable.pin_point_off);
        ((ImageView) this.findCachedView(R.id.pin_point02)).setBackgroundResource(len > 1 ? R.drawable.pin_point_on : R.drawable.pin_point_off);
        ((ImageView) this.findCachedView(R.id.pin_point03)).setBackgroundResource(len > 2 ? R.drawable.pin_point_on : R.drawable.pin_point_off);
        ((ImageView) this.findCachedView(R.id.pin_point04)).setBackgroundResource(len > 3 ? R.drawable.pin_point_on : R.drawable.pin_point_off);
    }

    /**
     * Empties the entry and its dots but leaves the clear key's visibility to the caller.
     */
    public final void clearPin() {
        currentPin = "";
        updateDots(currentPin.length());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request 1011 with RESULT_OK (-1); every other result only reaches the
        // superclass.
        if (requestCode == 1011 && resultCode == -1) {
            Uri treeUri;
            if (data != null) {
                treeUri = data.getData();
            } else {
                treeUri = null;
            }

            if (treeUri != null) {
                // Flag 3 is read plus write (1|2), kept across restarts so the saved document_path
                // stays usable.
                this.getContentResolver().takePersistableUriPermission(treeUri, 3);
                SharedPreferences.Editor editor = this.getSharedPreferences("my_prefs", MODE_PRIVATE).edit();
                editor.putString("document_path", treeUri.toString());
                editor.apply();
                this.setupPinScreen();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fields start empty rather than null because addDigit and verifyPin call length() on them.
     */
    public TopPinActivity() {
        this.storedHash = "";
        this.currentPin = "";
    }

    // Looks up views by id, caching the results.
    public final View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        // Null results are not cached, so a view missing now is searched for again on the next
        // call.
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked exception passes the
        // compiler; the method never returns, and its return type lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Completes a PIN check: it saves a confirmed new PIN or restarts set-up on a mismatch, or,
     * when a hash is stored, shows success and closes the activity.
     */
    public final class HashListener implements PinHashCallback {
        @Override
        public final void onHashReady(String hash) {
            TopPinActivity activity = TopPinActivity.this;

            if (activity.storedHash.length() == 0) {
                // An empty hash restarts set-up with an empty firstPin; calls from this class
                // always pass non-empty hashes, so they reach the other branches.
                if (hash.length() == 0) {
                    activity.firstPin = hash;
                    activity.clearPin();
                    ((TextView) activity.findCachedView(R.id.pin_lock_title)).setText(R.string.repeat_pin);
                } else if (activity.firstPin.equals(hash)) {
                    SharedPreferences preferences = activity.prefs;
                    // Saved under pin_hash, which setupPinScreen reads as storedHash on the next
                    // launch.
                    preferences.edit().putString("pin_hash", hash).apply();

                    Application application = activity.getApplication();
                    ToastBuilder toast = new ToastBuilder(application);
                    String message = activity.getString(R.string.first_pin_ok);
                    Integer icon = R.drawable.ic_toast_ok;
                    application = activity.getApplication();
                    toast.show(message, icon, ContextCompat.getDrawable(application, R.drawable.bg_toast_green), false);
                } else {
                    activity.firstPin = "";
                    activity.clearPin();
                    Application application = activity.getApplication();
                    ToastBuilder toast = new ToastBuilder(application);
                    String message = activity.getString(R.string.wrong_pin);
                    Integer icon = R.drawable.ic_toast_fail;
                    application = activity.getApplication();
                    toast.show(message, icon, ContextCompat.getDrawable(application, R.drawable.bg_toast_red), false);
                    ((LinearLayout) activity.findCachedView(R.id.pin_lock_current_pin)).startAnimation(activity.errorAnimation);
                    ((ImageView) activity.findCachedView(R.id.pin_lock_icon)).startAnimation(activity.errorAnimation);
                    ((TextView) activity.findCachedView(R.id.pin_lock_title)).setText(R.string.set_pin);
                    ((LinearLayout) activity.findCachedView(R.id.pin_c)).setVisibility(View.INVISIBLE);
                }
            } else {
                // Runs when a hash is stored; finishing here does not stop verifyPin from calling
                // openGallery afterwards.
                Application application = activity.getApplication();
                ToastBuilder toast = new ToastBuilder(application);
                String message = activity.getString(R.string.verify_pin_ok);
                Integer icon = R.drawable.ic_toast_ok;
                application = activity.getApplication();
                toast.show(message, icon, ContextCompat.getDrawable(application, R.drawable.bg_toast_green), false);
                activity.finish();
            }
        }

        public HashListener() {
        }
    }
}
