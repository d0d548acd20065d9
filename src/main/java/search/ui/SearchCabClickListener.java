/*
 * A click listener tied to a search page and a branch id. onClick turns the adapter's selected
 * paths into MediaFile records and hands them to the page.
 */
package search.ui;

import android.view.View;

import java.util.ArrayList;

import app.gallery.adapter.GridItemAdapter;
import extensions.PathUtils;
import models.MediaFile;

/**
 * Id 0: the search page's delete button (shown while results are selected): the selected results
 * go to trashSelected and selection mode ends.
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
        // Every id falls into the default branch, so the id does not change what a click does.
        switch (id) {
            default:
                GridItemAdapter adapter = fragment.getMediaAdapter();
                ArrayList<MediaFile> selected = new ArrayList<>();
                for (String path : adapter.getSelectedPaths()) {
                    // Only the path and the file name come from the selection; the remaining
                    // fields are zero or false.
                    selected.add(new MediaFile(path, PathUtils.getFilenameFromPath(path), false, 0, 0L, 0L, 0));
                }
                // The selection is read in full before selection mode is switched off and
                // trashSelected runs.
                adapter.setSelectMode(false);
                fragment.trashSelected(selected);
                return;
        }
    }
}
