/*
 * Ends folder selection mode and reloads the folder list after a bulk rename, posting both steps
 * to the UI thread.
 */
package adapters;

import app.adapters.DirectoryAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The selected folders were renamed: the selection ends and the folders reload. */
public final class BulkRenameCallback extends Lambda<Unit> implements Function0<Unit> {
    public final DirectoryAdapter adapter;

    public BulkRenameCallback(DirectoryAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public Unit invoke() {
        adapter.activity.runOnUiThread(() -> {
            // Both steps run in one posted block, so selection always ends before the refresh.
            adapter.setSelectMode(false);
            adapter.refresh();
        });
        return Unit.INSTANCE;
    }
}
