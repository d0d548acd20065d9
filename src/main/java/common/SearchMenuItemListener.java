package common;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity;

/** Items of the search tab's bottom sheet menu: the sheet closes; the filename toggle is redrawn. */
public final class SearchMenuItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;
    public final NavigationView navigationView;

    public SearchMenuItemListener(MainActivity activity, NavigationView navigationView) {
        this.activity = activity;
        this.navigationView = navigationView;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (this.activity.searchMenuSheet != null) {
            this.activity.searchMenuSheet.dismiss();
        }
        this.activity.updateFilenameToggle(this.navigationView);
        return true;
    }
}
