/*
 * Handles a tap in the search tab's bottom sheet menu: the filename toggle flips the stored
 * show_filename flag and, when the search page's grid exists, makes it redraw. Whatever item is
 * tapped, the sheet is then dismissed and the toggle item is redrawn from the flag through the
 * activity.
 */
package common;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import app.gallery.adapter.GridItemAdapter;
import extensions.AppSettings;
import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity;

/**
 * Items of the search tab's bottom sheet menu: the filename toggle shows or hides the names in the
 * search grid; the sheet closes and the toggle is redrawn.
 */
public final class SearchMenuItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;
    public final NavigationView navigationView;

    public SearchMenuItemListener(MainActivity activity, NavigationView navigationView) {
        this.activity = activity;
        this.navigationView = navigationView;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filename_toggle) {
            // The flag defaults to false, so the first tap turns filenames on.
            boolean showing = AppSettings.getConfig(this.activity).prefs.getBoolean("show_filename", false);
            AppSettings.getConfig(this.activity).prefs.edit().putBoolean("show_filename", !showing).apply();
            // Only a search fragment whose view exists has a grid worth refreshing; otherwise only
            // the stored flag changes.
            GridItemAdapter adapter = this.activity.searchFragment != null && this.activity.searchFragment.getView() != null
                    ? this.activity.searchFragment.getMediaAdapter() : null;
            if (adapter != null) {
                // Layout state is refreshed before notifyDataSetChanged so that the full rebind
                // uses it.
                adapter.refreshLayoutState();
                adapter.notifyDataSetChanged();
            }
        }
        if (this.activity.searchMenuSheet != null) {
            this.activity.searchMenuSheet.dismiss();
        }
        this.activity.updateFilenameToggle(this.navigationView);
        return true;
    }
}
