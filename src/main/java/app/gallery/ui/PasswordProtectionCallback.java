/*
 * Handles the result of a password or fingerprint setup dialog in settings. When confirmed, it
 * flips password protection and mirrors the new state in the checkbox. It saves the flag, the hash
 * and the protection type to shared preferences, then reads them back to choose a success message.
 * Nothing changes when the dialog was not confirmed.
 */
package app.gallery.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity;

import dialogs.ErrorDialogController;
import extensions.AppSettings;
import helpers.Config;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class PasswordProtectionCallback extends Lambda<Unit> implements Function3<String, Integer, Boolean, Unit> {
    public final TopSettingsActivity activity;

    public PasswordProtectionCallback(TopSettingsActivity topSettingsActivity) {
        super(3);
        this.activity = topSettingsActivity;
    }

    @Override
    public Unit invoke(String hash, Integer type, Boolean success) {
        // The type is stored even when protection is being turned off.
        int protectionType = type.intValue();
        boolean confirmed = success;
        if (confirmed) {
            TopSettingsActivity settingsActivity = this.activity;
            boolean wasEnabled = AppSettings.getConfig(settingsActivity).isPasswordProtectionOn();
            CompoundButton button = (CheckBox) settingsActivity.findCachedViewById(R.id.settings_hidden_item_password_protection);
            // Example: protection was off, so enabled becomes true, the checkbox is checked and
            // the supplied hash is saved. If it was on, the toggle turns it off and the supplied
            // hash is not kept.
            boolean enabled = !wasEnabled;
            button.setChecked(enabled);
            AppSettings.getConfig(settingsActivity).prefs.edit().putBoolean("password_protection", enabled).apply();
            Config config = AppSettings.getConfig(settingsActivity);
            String storedHash = wasEnabled ? "" : hash;
            config.prefs.edit().putString("password_hash", storedHash).apply();
            AppSettings.getConfig(settingsActivity).prefs.edit().putInt("protection_type", protectionType).apply();
            // apply() updates the in-memory preferences immediately, so these reads already see
            // the values just written.
            if (AppSettings.getConfig(settingsActivity).isPasswordProtectionOn()) {
                // Type 2 selects the fingerprint message. Any other stored type, or a missing
                // value (default 1), selects the generic one.
                int messageId = AppSettings.getConfig(settingsActivity).prefs.getInt("protection_type", 1) == 2
                        ? R.string.fingerprint_setup_successfully
                        : R.string.protection_setup_successfully;
                // The dialog's button action is the shared no-op, so dismissing it has no further
                // effect.
                new ErrorDialogController(this.activity, "", messageId, R.string.ok, NoOpAction.INSTANCE, 96);
            }
        }
        return Unit.INSTANCE;
    }
}
