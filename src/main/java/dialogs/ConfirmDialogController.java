package dialogs;

import android.app.Activity;

import app.gallery.ui.DialogButtonClickListener;
import kotlin.jvm.functions.Function1;
import popups.BottomDialog;

/**
 * Asks to grant access to a storage location; OK (DialogButtonClickListener 2) closes the dialog
 * and hands true to the callback, which then asks the system.
 */
public final class ConfirmDialogController {
    public final Function1<? super Boolean, ?> callback;
    public final BottomDialog dialog;

    public ConfirmDialogController(Activity activity, Function1<? super Boolean, ?> callback) {
        this.callback = callback;
        this.dialog = new BottomDialog(activity, null,
                "Please grant access to this storage location on the next screen.",
                null, activity.getString(android.R.string.ok), new DialogButtonClickListener(2, this),
                activity.getString(android.R.string.cancel), null);
    }
}
