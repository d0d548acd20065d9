package dialogs;

import android.app.Activity;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;

import extensions.AppSettings;
import kotlin.jvm.functions.Function0;
import popups.BottomDialog;

/**
 * Renames several items at once: each gets the typed name with its number ("Trip 1", "Trip 2",
 * ...), a file keeping its extension ("Trip 1.jpg"). Items whose new name is taken keep their name. The callback runs afterwards, on the main thread.
 */
public final class BulkRenameDialog {
    public final BottomDialog dialog;

    public BulkRenameDialog(Activity activity, ArrayList<String> paths, Function0<?> callback) {
        EditText input = new EditText(activity);
        input.setSingleLine(true);
        this.dialog = new BottomDialog(activity, null, null, input,
                activity.getString(android.R.string.ok), (d, which) -> {
                    String name = input.getText().toString().trim();
                    if (name.isEmpty() || name.contains("/")) {
                        return;
                    }
                    d.dismiss();
                    // The files and the database are changed off the main thread; the callback runs on it.
                    helpers.TaskRunner.runInBackground(() -> {
                        for (int i = 0; i < paths.size(); i++) {
                            File file = new File(paths.get(i));
                            int dot = file.getName().lastIndexOf('.');
                            String extension = file.isFile() && dot > 0 ? file.getName().substring(dot) : "";
                            File target = new File(file.getParentFile(), name + " " + (i + 1) + extension);
                            if (!target.exists() && file.renameTo(target)) {
                                AppSettings.updateMediaPath(activity, file.getPath(), target.getPath());
                            }
                        }
                        activity.runOnUiThread(callback::invoke);
                        return kotlin.Unit.INSTANCE;
                    });
                }, activity.getString(android.R.string.cancel), null);
    }
}
