/*
 * Shows the given path as the message of a bottom dialog whose OK and cancel buttons each close it
 * and then run the matching callback, so exactly one of onConfirm or onCancel runs per button
 * press.
 */
package dialogs;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import popups.BottomDialog;

/** Asks before opening a protected special folder: OK runs onConfirm, cancel runs onCancel. */
public final class FolderAccessDialog {
    public final BottomDialog dialog;

    public FolderAccessDialog(Activity activity, String path, Function0<?> onCancel, Function0<?> onConfirm) {
        this.dialog = new BottomDialog(activity, null, path, null,
                activity.getString(android.R.string.ok), (d, which) -> {
                    d.dismiss();
                    onConfirm.invoke();
                }, activity.getString(android.R.string.cancel), (d, which) -> {
                    d.dismiss();
                    onCancel.invoke();
                });
    }
}
