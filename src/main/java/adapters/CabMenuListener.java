/*
 * Opens a popup of five folder actions anchored to the tapped view, whatever the id. Each item
 * carries an R.id value, and MenuActionDispatcher receives the taps and matches them on that
 * value.
 */
package adapters;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.adapters.DirectoryAdapter;
import app.gallery.MenuActionDispatcher;
import gallery.photogallery.lockgallery.bestgallery.R;

/** "More" of the folders' bottom action bar. Id 0: a popup of the folder actions opens over the bar. */
public final class CabMenuListener implements View.OnClickListener {
    public final int id;
    public final DirectoryAdapter adapter;
    public final View cabView;

    public CabMenuListener(int id, DirectoryAdapter adapter, View cabView) {
        this.id = id;
        this.adapter = adapter;
        this.cabView = cabView;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            default: {
                // The anchor is the clicked view, so the popup appears next to the "More" button.
                PopupMenu popup = new PopupMenu(adapter.activity, view);
                // The fourth argument sets the order, so the items always appear as rename, copy,
                // move, properties and empty bin. The titles are fixed English text.
                popup.getMenu().add(0, R.id.bottom_cab_rename, 0, "Rename");
                popup.getMenu().add(0, R.id.bottom_cab_copy_to, 1, "Copy to");
                popup.getMenu().add(0, R.id.bottom_cab_move_to, 2, "Move to");
                popup.getMenu().add(0, R.id.bottom_cab_properties, 3, "Properties");
                popup.getMenu().add(0, R.id.bottom_cab_empty_recycle_bin, 4, "Empty recycle bin");
                // Kind 0 sends the items to MenuActionDispatcher's folder-selection branch.
                popup.setOnMenuItemClickListener(new MenuActionDispatcher(0, adapter));
                popup.show();
                return;
            }
        }
    }
}
