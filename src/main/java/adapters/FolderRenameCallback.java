/*
 * Opens the folder rename dialog once access is granted. It writes the returned path back into the
 * Directory item, then ends selection and refreshes the adapter on the UI thread.
 */
package adapters;

import java.io.File;

import app.adapters.DirectoryAdapter;
import dialogs.RenameItemDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import models.Directory;

/** Access to the folder granted: the rename dialog opens; a new name is shown in the grid. */
public final class FolderRenameCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final DirectoryAdapter adapter;
    public final File file;
    public final Directory dir;
    public final String path;

    public FolderRenameCallback(DirectoryAdapter adapter, File file, Directory dir, String path) {
        super(1);
        this.adapter = adapter;
        this.file = file;
        this.dir = dir;
        this.path = path;
    }

    @Override
    public Unit invoke(Boolean granted) {
        if (granted) {
            // Passes true here, where the media rename passes false.
            new RenameItemDialog(adapter.hostActivity, path, true, newPath -> {
                // The Directory is updated in place, and its name is taken from the last path
                // segment, so "/sdcard/Trips2" gives "Trips2".
                dir.path = String.valueOf(newPath);
                dir.name = new File(dir.path).getName();
                // Posted to the UI thread, since the rename callback may arrive from another
                // thread.
                adapter.activity.runOnUiThread(() -> {
                    adapter.setSelectMode(false);
                    adapter.refresh();
                });
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
