package adapters;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

import app.adapters.DirectoryAdapter;
import extensions.FileActions;
import kotlin.Unit;

/** Folders' bottom action bar. Id 0 pins the selected folders; id 1 moves them to the recycle bin. */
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
                pinned.addAll(adapter.getSelectedPaths());
                adapter.config.prefs.edit().putStringSet("pinned_folders", pinned).apply();
                adapter.setSelectMode(false);
                return;
            }
            default:
                FileActions.moveToRecycleBin(adapter.activity, adapter.getSelectedPaths(), moved -> {
                    adapter.activity.runOnUiThread(() -> adapter.setSelectMode(false));
                    return Unit.INSTANCE;
                });
                return;
        }
    }
}
