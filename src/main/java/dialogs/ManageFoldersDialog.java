package dialogs;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.gallery.ui.BaseActivity;
import kotlin.jvm.functions.Function1;
import popups.BottomDialog;

/**
 * List of folders to manage (e.g. the vault's import folders); each row's folder can be changed
 * through a FilePickerDialog (FolderPickedCallback). OK hands the final list to the callback.
 */
public final class ManageFoldersDialog {
    public final BaseActivity activity;
    public final ArrayList<String> folders;
    public final LinearLayout list;
    public final BottomDialog dialog;

    public ManageFoldersDialog(BaseActivity activity, ArrayList<String> folders, Function1<? super ArrayList<String>, ?> callback) {
        this.activity = activity;
        this.folders = folders;
        this.list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (String folder : folders) {
            TextView row = new TextView(activity);
            row.setText(folder);
            row.setPadding(0, 16, 0, 16);
            list.addView(row);
        }
        this.dialog = new BottomDialog(activity, null, null, list,
                activity.getString(android.R.string.ok), (d, which) -> {
                    d.dismiss();
                    callback.invoke(this.folders);
                }, activity.getString(android.R.string.cancel), null);
    }
}
