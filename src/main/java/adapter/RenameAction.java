/*
 * Picks a rename dialog by the size of the selection. Once a rename finishes, done ends selection
 * mode and reloads the grid.
 */
package adapter;

import java.util.ArrayList;

import app.gallery.adapter.GridItemAdapter;
import dialogs.BulkRenameDialog;
import dialogs.RenameItemDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Access granted: one selected medium opens the rename dialog, several the bulk rename; the grid then reloads. */
public final class RenameAction extends Lambda<Unit> implements Function0<Unit> {
    public final GridItemAdapter adapter;

    public RenameAction(GridItemAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public Unit invoke() {
        ArrayList<String> paths = adapter.getSelectedPaths();
        // One path opens the single-item dialog with false, where the folder rename passes true.
        // Two or more paths open the bulk dialog, and an empty selection does nothing.
        if (paths.size() == 1) {
            new RenameItemDialog(adapter.activity, paths.get(0), false, newPath -> done());
        } else if (!paths.isEmpty()) {
            new BulkRenameDialog(adapter.activity, paths, this::done);
        }
        return Unit.INSTANCE;
    }

    /**
     * Serves as the completion callback of both dialogs, and runs on whichever thread the dialog
     * calls it from.
     */
    private Unit done() {
        adapter.setSelectMode(false);
        if (adapter.listener != null) {
            adapter.listener.onRefresh();
        }
        return Unit.INSTANCE;
    }
}
