package dialogs;

import android.app.Activity;

import app.gallery.ui.DialogButtonClickListener;
import kotlin.jvm.functions.Function0;
import popups.BottomDialog;

/**
 * A message with one button; the button (DialogButtonClickListener 3) closes it and runs the
 * callback. The trailing int is the callers' default-argument mask and changes nothing.
 */
public final class ErrorDialogController {
    public final Function0<?> callback;
    public final BottomDialog dialog;

    public ErrorDialogController(Activity activity, String title, int messageId, int positiveId, Function0<?> callback, int mask) {
        this.callback = callback;
        this.dialog = new BottomDialog(activity, title, activity.getString(messageId), null,
                activity.getString(positiveId), new DialogButtonClickListener(3, this), null, null);
    }
}
