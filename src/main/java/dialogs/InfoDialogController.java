/*
 * Builds a bottom dialog with a message and one OK button, whose listener is
 * DialogButtonClickListener built with 6 and this controller.
 */
package dialogs;

import android.app.Activity;

import app.gallery.ui.DialogButtonClickListener;
import popups.BottomDialog;

/** A message whose only button (DialogButtonClickListener 6) closes it. */
public final class InfoDialogController {
    public final BottomDialog dialog;

    public InfoDialogController(Activity activity, String message) {
        this.dialog = new BottomDialog(activity, null, message, null,
                activity.getString(android.R.string.ok), new DialogButtonClickListener(6, this), null, null);
    }
}
