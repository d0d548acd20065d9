package adapter;

import app.gallery.adapter.GridItemAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The selected media were restored from the recycle bin: the selection ends and the grid reloads. */
public final class RestoreBinAction extends Lambda<Unit> implements Function0<Unit> {
    public final GridItemAdapter adapter;

    public RestoreBinAction(GridItemAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public Unit invoke() {
        adapter.activity.runOnUiThread(() -> {
            adapter.setSelectMode(false);
            if (adapter.listener != null) {
                adapter.listener.onRefresh();
            }
        });
        return Unit.INSTANCE;
    }
}
