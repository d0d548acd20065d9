/*
 * Shows the caller's folder list as plain text rows. A long click deletes that folder's .nomedia
 * file on a background thread, then calls the listener on the UI thread.
 */
package adapters;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;
import helpers.TaskRunner;
import kotlin.Unit;
import listeners.FoldersListener;

/**
 * List of the hidden folders (those holding a .nomedia file). A long click unhides a folder: its
 * .nomedia file is deleted and the listener loads the folders again.
 */
public final class HiddenFoldersAdapter extends RecyclerView.Adapter<HiddenFoldersAdapter.Holder> {
    public final Activity activity;
    public final ArrayList<String> folders;
    public final FoldersListener listener;
    public final TopMyRecyclerView recyclerView;

    public HiddenFoldersAdapter(Activity activity, ArrayList<String> folders, FoldersListener listener,
                                TopMyRecyclerView recyclerView) {
        this.activity = activity;
        // Kept without copying, so the caller owns the list.
        this.folders = folders;
        this.listener = listener;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Raw pixel padding, the same as FolderSetAdapter's rows.
        view.setPadding(48, 36, 48, 36);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String folder = folders.get(position);
        ((TextView) holder.itemView).setText(folder);
        holder.itemView.setOnLongClickListener(v -> {
            TaskRunner.runInBackground(() -> {
                // The delete result is not checked, so the reload runs whether or not the file was
                // removed.
                new File(folder, ".nomedia").delete();
                // loadFolders is posted to the UI thread instead of being called from the
                // background task.
                activity.runOnUiThread(listener::loadFolders);
                return Unit.INSTANCE;
            });
            // Returning true consumes the long click, so no normal click follows.
            return true;
        });
    }

    /**
     * Also used by FolderSetAdapter, which builds its rows with this holder.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(TextView itemView) {
            super(itemView);
        }
    }
}
