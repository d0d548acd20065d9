/*
 * Wraps the selected paths as MediaFile records and hands them to
 * FileActions.pickCopyMoveDestination, which does the picking and the transfer. Its callback ends
 * selection mode and asks the listener to reload the grid.
 */
package adapter;

import java.io.File;
import java.util.ArrayList;

import app.gallery.adapter.GridItemAdapter;
import extensions.FileActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import models.MediaFile;

/** Access granted: the user picks a folder and the selected media are copied (isCopy) or moved there. */
public final class MoveAction extends Lambda<Unit> implements Function0<Unit> {
    public final GridItemAdapter adapter;
    public final boolean isCopy;

    public MoveAction(GridItemAdapter adapter, boolean isCopy) {
        super(0);
        this.adapter = adapter;
        this.isCopy = isCopy;
    }

    @Override
    public Unit invoke() {
        ArrayList<MediaFile> files = new ArrayList<>();
        for (String path : adapter.getSelectedPaths()) {
            // Only the path and name come from the file; the other constructor values are fixed.
            files.add(new MediaFile(path, new File(path).getName(), false, 0, 0L, 0L, 124));
        }
        // The callback ignores the chosen folder; completion alone triggers the cleanup.
        FileActions.pickCopyMoveDestination(adapter.activity, files, isCopy, folder -> {
            // Posted to the UI thread, since the callback may arrive from another thread.
            adapter.activity.runOnUiThread(() -> {
                adapter.setSelectMode(false);
                if (adapter.listener != null) {
                    adapter.listener.onRefresh();
                }
            });
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
