/*
 * Shows a file path in a bottom dialog whose copy button places that path on the clipboard as
 * plain text, closes the dialog and passes the same path on to the callback.
 */
package dialogs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import kotlin.jvm.functions.Function1;
import popups.BottomDialog;

/** Shows a file's full path; copying it puts it on the clipboard and hands it to the callback. */
public final class PathActionDialog {
    public final BottomDialog dialog;

    public PathActionDialog(Activity activity, String path, Function1<? super String, ?> callback) {
        this.dialog = new BottomDialog(activity, null, path, null,
                activity.getString(android.R.string.copy), (d, which) -> {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // "path" is only the clip's label; the clip's text is the full path.
                    clipboard.setPrimaryClip(ClipData.newPlainText("path", path));
                    d.dismiss();
                    callback.invoke(path);
                }, activity.getString(android.R.string.cancel), null);
    }
}
