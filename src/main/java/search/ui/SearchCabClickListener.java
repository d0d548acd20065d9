package search.ui;

import android.view.View;

import java.util.ArrayList;

import app.gallery.adapter.GridItemAdapter;
import models.MediaEntry;
import models.MediaFile;
import models.MediaItem;

/**
 * Id 0: the search page's delete button: the selected results go to trashSelected and selection
 * mode ends.
 */
public final class SearchCabClickListener implements View.OnClickListener {
    public final int id;
    public final SearchFragment fragment;

    public SearchCabClickListener(int id, SearchFragment fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            default:
                GridItemAdapter adapter = fragment.getMediaAdapter();
                if (adapter == null) {
                    return;
                }
                ArrayList<MediaFile> selected = new ArrayList<>();
                for (Integer position : adapter.selectedKeys) {
                    MediaEntry entry = position < adapter.items.size() ? adapter.items.get(position) : null;
                    if (entry instanceof MediaItem) {
                        MediaItem item = (MediaItem) entry;
                        selected.add(new MediaFile(item.path, item.name, false, 0, item.size, item.modified, 0));
                    }
                }
                adapter.setSelectMode(false);
                view.setVisibility(View.GONE);
                fragment.trashSelected(selected);
                return;
        }
    }
}
