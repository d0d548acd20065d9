/*
 * No-argument Kotlin callback that, on the UI thread, drops every folder whose path is
 * "recycle_bin", ends selection mode and redraws the grid.
 */
package adapters;

import app.adapters.DirectoryAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The recycle bin was emptied: its entry leaves the folders and the selection ends. */
public final class RecycleBinEmptiedCallback extends Lambda<Unit> implements Function0<Unit> {
    public final DirectoryAdapter adapter;

    public RecycleBinEmptiedCallback(DirectoryAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public Unit invoke() {
        // runOnUiThread runs the block at once when already on the UI thread, otherwise posts it.
        adapter.activity.runOnUiThread(() -> {
            adapter.dirs.removeIf(dir -> "recycle_bin".equals(dir.path));
            adapter.setSelectMode(false);
            adapter.notifyDataSetChanged();
        });
        return Unit.INSTANCE;
    }
}
