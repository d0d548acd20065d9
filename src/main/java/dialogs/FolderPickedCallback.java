/*
 * Runs after a new folder path is picked for one row of a ManageFoldersDialog. It finds the row's
 * old path in the dialog's folders list, overwrites that entry, remembers the new path in the
 * shared reference and shows it on the row if the row is a TextView.
 */
package dialogs;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/** A folder was picked for a row of ManageFoldersDialog: the row and the dialog's list take the new path. */
public final class FolderPickedCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final View row;
    public final ManageFoldersDialog dialog;
    /**
     * Shared holder for the row's current folder, updated on every pick so a later pick on the
     * same row looks up the latest path.
     */
    public final Ref.ObjectRef<Object> folder;

    public FolderPickedCallback(View row, ManageFoldersDialog dialog, Ref.ObjectRef<Object> folder) {
        super(1);
        this.row = row;
        this.dialog = dialog;
        this.folder = folder;
    }

    @Override
    public Unit invoke(Object path) {
        // Matches by text, so with duplicate paths only the first is replaced; when the old path
        // is missing (-1) the list is left as is while the row still changes.
        int index = dialog.folders.indexOf(String.valueOf(folder.element));
        if (index >= 0) {
            dialog.folders.set(index, String.valueOf(path));
        }
        folder.element = path;
        if (row instanceof TextView) {
            ((TextView) row).setText(String.valueOf(path));
        }
        return Unit.INSTANCE;
    }
}
