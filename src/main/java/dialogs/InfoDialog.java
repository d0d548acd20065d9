/*
 * Wraps a bottom dialog showing a title and message with one OK button and no listener passed for
 * it.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;

import popups.BottomDialog;

/** A titled message; its button closes it. */
public final class InfoDialog {
    public final Dialog dialog;

    public InfoDialog(Activity activity, String title, String message) {
        this.dialog = new BottomDialog(activity, title, message, null, activity.getString(android.R.string.ok), null, null, null);
    }
}
