package adapter;

import java.io.File;

import app.gallery.adapter.GridItemAdapter;
import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Access granted: the selected media are hidden (a leading "." in their names); the grid reloads. */
public final class HideAction extends Lambda<Unit> implements Function0<Unit> {
    public final GridItemAdapter adapter;

    public HideAction(GridItemAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public Unit invoke() {
        for (String path : adapter.getSelectedPaths()) {
            File file = new File(path);
            File hidden = new File(file.getParentFile(), "." + file.getName());
            if (!file.getName().startsWith(".") && !hidden.exists() && file.renameTo(hidden)) {
                AppSettings.updateMediaPath(adapter.activity, path, hidden.getPath());
            }
        }
        adapter.setSelectMode(false);
        if (adapter.listener != null) {
            adapter.listener.onRefresh();
        }
        return Unit.INSTANCE;
    }
}
