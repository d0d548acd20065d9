package search.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.util.ArrayList;

import models.MediaEntry;
import models.MediaItem;

/**
 * Folder browser page: shows the items of {@code currentPath}; {@code pathHistory} holds the
 * folders opened so far.
 */
public final class FoldersFragment extends Fragment {
    public String currentPath = "";
    public final ArrayList<String> pathHistory = new ArrayList<>();
    public ArrayList<MediaEntry> allItems = new ArrayList<>();
    public final ArrayList<MediaItem> shownItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_folders, container, false);
    }

    // Keeps the items directly inside currentPath whose name contains the filter text.
    public final void refreshItems(ArrayList<MediaEntry> items, String filter) {
        allItems = items;
        shownItems.clear();
        for (MediaEntry entry : items) {
            if (entry instanceof MediaItem) {
                MediaItem item = (MediaItem) entry;
                String parent = item.path.substring(0, Math.max(item.path.lastIndexOf('/'), 0));
                if (parent.equals(currentPath) && item.name.toLowerCase().contains(filter.toLowerCase())) {
                    shownItems.add(item);
                }
            }
        }
    }
}
