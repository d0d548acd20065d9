/*
 * Shows a bottom dialog with a message and only a cancel button; the controller passes itself to
 * DialogButtonClickListener with code 7 and keeps the callback, which may be null, for that
 * button.
 */
package dialogs;

import android.app.Activity;

import app.gallery.ui.DialogButtonClickListener;
import kotlin.Unit;
import functions.NoArgFunction;
import popups.BottomDialog;

/** A running operation's message; its cancel button (DialogButtonClickListener 7) runs the optional callback. */
public final class CancelDialogController {
    public final NoArgFunction<Unit> callback;
    public final BottomDialog dialog;

    public CancelDialogController(Activity activity, String message, NoArgFunction<Unit> callback) {
        this.callback = callback;
        this.dialog = new BottomDialog(activity, null, message, null, null, null,
                activity.getString(android.R.string.cancel), new DialogButtonClickListener(7, this));
    }
}
