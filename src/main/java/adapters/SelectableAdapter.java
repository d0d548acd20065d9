package adapters;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.gallery.ui.BaseActivity;
import extensions.AppSettings;
import helpers.Config;

/**
 * Base of the app's grid adapters: the host activity, the app config and the selected positions.
 * Selection mode is announced to MainActivity with the ACTION_MODE_CREATED / _DESTROYED broadcasts.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final BaseActivity activity;
    public final Config config;
    public final LinkedHashSet<Integer> selectedKeys = new LinkedHashSet<>();
    public boolean selectionEnabled;

    protected SelectableAdapter(BaseActivity activity) {
        this.activity = activity;
        this.config = AppSettings.getConfig(activity);
    }

    /** Turns selection mode on or off; turning it off clears the selection. */
    public void setSelectMode(boolean enabled) {
        if (this.selectionEnabled == enabled) {
            return;
        }
        this.selectionEnabled = enabled;
        if (!enabled) {
            this.selectedKeys.clear();
        }
        LocalBroadcastManager.getInstance(this.activity)
                .sendBroadcast(new Intent(enabled ? "ACTION_MODE_CREATED" : "ACTION_MODE_DESTROYED"));
        notifyDataSetChanged();
    }

    /** Selects or unselects one position; an emptied selection ends selection mode. */
    public void toggleSelection(int position) {
        if (!this.selectedKeys.remove(position)) {
            this.selectedKeys.add(position);
        }
        notifyItemChanged(position);
        if (this.selectedKeys.isEmpty()) {
            setSelectMode(false);
        }
    }

    /** Path of the item at a position, or null where there is none (headers). */
    protected abstract String getPathAt(int position);

    public final ArrayList<String> getSelectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (Integer key : this.selectedKeys) {
            String path = getPathAt(key);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    public final String getFirstSelectedPath() {
        ArrayList<String> paths = getSelectedPaths();
        return paths.isEmpty() ? null : paths.get(0);
    }
}
