/*
 * Handles the two folder action bar buttons by id. Id 0 merges the selection into the stored
 * pinned set, and any other id deletes the selected folders' media. Both branches then end
 * selection mode and refresh the adapter. In the delete branch this happens in a shared done
 * callback, after the recycle bin move or the confirmed deletion.
 */
package adapters;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.adapters.DirectoryAdapter;
import dialogs.ConfirmationDialog;
import extensions.FileActions;
import gallery.photogallery.lockgallery.bestgallery.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import models.MediaFile;

/** Folders' bottom action bar. Id 0 pins the selected folders; id 1 deletes their media (recycle bin or confirmation). */
public final class CabClickListener implements View.OnClickListener {
    public final DirectoryAdapter adapter;
    public final int id;

    public CabClickListener(DirectoryAdapter adapter, int id) {
        this.adapter = adapter;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 0: {
                // Pinned folders are kept in the "pinned_folders" preference.
                Set<String> pinned = new HashSet<>(adapter.config.prefs.getStringSet("pinned_folders", new HashSet<>()));
                // The stored set is copied first, because the set returned by getStringSet must
                // not be modified. Because it is a set, pinning a folder twice has no extra
                // effect.
                pinned.addAll(adapter.getSelectedPaths());
                // apply updates the in-memory preference at once and writes to disk
                // asynchronously, so the refresh below already sees the new set.
                adapter.config.prefs.edit().putStringSet("pinned_folders", pinned).apply();
                adapter.setSelectMode(false);
                adapter.refresh();
                return;
            }
            default: {
                // The folders' media go to the recycle bin while it is on, else they are deleted after a confirmation.
                ArrayList<MediaFile> files = adapter.getSelectedMediaFiles();
                // done ignores the deleted flag, so selection ends and the list refreshes whether
                // or not anything was removed.
                Function1<Boolean, Unit> done = deleted -> {
                    adapter.setSelectMode(false);
                    adapter.refresh();
                    return Unit.INSTANCE;
                };
                if (adapter.config.useRecycleBin()) {
                    ArrayList<String> paths = new ArrayList<>();
                    for (MediaFile file : files) {
                        paths.add(file.path);
                    }
                    FileActions.moveToRecycleBin(adapter.activity, paths, done);
                } else {
                    // The message gives the count through plurals, so 3 files pass quantity 3 and
                    // the argument 3. Deletion starts only when the dialog's yes callback runs.
                    new ConfirmationDialog(adapter.activity, adapter.activity.getString(R.string.deletion_confirmation,
                            adapter.activity.getResources().getQuantityString(R.plurals.items_count, files.size(), files.size())), yes -> {
                        FileActions.deleteFiles(adapter.activity, files, done);
                        return Unit.INSTANCE;
                    });
                }
                return;
            }
        }
    }
}
