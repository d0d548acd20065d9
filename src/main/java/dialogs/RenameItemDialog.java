package dialogs;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.widget.EditText;

import java.io.File;

import extensions.AppSettings;
import kotlin.jvm.functions.Function1;
import popups.BottomDialog;

/**
 * Rename of one file or folder: the new name is typed; an unused, non-empty name renames it, the
 * media database and scanner learn the new path, and the callback gets it.
 */
public final class RenameItemDialog {
    public final BottomDialog dialog;

    public RenameItemDialog(Activity activity, String path, boolean isFolder, Function1<? super String, ?> callback) {
        File file = new File(path);
        EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setText(file.getName());
        this.dialog = new BottomDialog(activity, null, null, input,
                activity.getString(android.R.string.ok), (d, which) -> {
                    String name = input.getText().toString().trim();
                    File target = new File(file.getParentFile(), name);
                    if (name.isEmpty() || name.contains("/") || target.exists() || !file.renameTo(target)) {
                        AppSettings.showMessage(0, activity, activity.getString(gallery.photogallery.lockgallery.bestgallery.R.string.unknown_error_occurred));
                        return;
                    }
                    d.dismiss();
                    if (!isFolder) {
                        // The database is written off the main thread.
                        helpers.TaskRunner.runInBackground(() -> {
                            AppSettings.updateMediaPath(activity, path, target.getPath());
                            return kotlin.Unit.INSTANCE;
                        });
                        MediaScannerConnection.scanFile(activity, new String[]{path, target.getPath()}, null, null);
                    }
                    callback.invoke(target.getPath());
                }, activity.getString(android.R.string.cancel), null);
    }
}
