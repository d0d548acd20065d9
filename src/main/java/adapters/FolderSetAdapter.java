/*
 * Lists one folder set from preferences, chosen by key and loaded once when the adapter is
 * created. A long click removes an entry by rewriting the preference and then recreating the
 * activity. Rows use HiddenFoldersAdapter's holder.
 */
package adapters;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import extensions.AppSettings;

/**
 * List of a stored set of folders (the excluded or the included ones, by settings key). A long
 * click removes a folder from the set and the screen is built again.
 */
public final class FolderSetAdapter extends RecyclerView.Adapter<HiddenFoldersAdapter.Holder> {
    public final Activity activity;
    public final String key;
    public final ArrayList<String> folders;

    public FolderSetAdapter(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
        this.folders = new ArrayList<>(AppSettings.getConfig(activity).prefs.getStringSet(key, new HashSet<>()));
        // Sorting ignores case, so "b", "A", "c" are shown as "A", "b", "c".
        Collections.sort(folders, String.CASE_INSENSITIVE_ORDER);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public HiddenFoldersAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // The padding values are raw pixels, not dp.
        view.setPadding(48, 36, 48, 36);
        return new HiddenFoldersAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(HiddenFoldersAdapter.Holder holder, int position) {
        String folder = folders.get(position);
        ((TextView) holder.itemView).setText(folder);
        holder.itemView.setOnLongClickListener(v -> {
            SharedPreferences prefs = AppSettings.getConfig(activity).prefs;
            // The current stored set is reread and copied instead of using folders. This keeps any
            // changes made since construction and leaves the returned set unmodified.
            Set<String> stored = new HashSet<>(prefs.getStringSet(key, new HashSet<>()));
            stored.remove(folder);
            prefs.edit().putStringSet(key, stored).apply();
            // The folders list is not updated, so recreating the activity is what removes the
            // deleted row from view.
            activity.recreate();
            // Returning true consumes the long click.
            return true;
        });
    }
}
