package gallery.photogallery.lockgallery.bestgallery.activities;

import android.os.Bundle;

import com.google.android.material.appbar.MaterialToolbar;

import gallery.photogallery.lockgallery.bestgallery.R;

import app.gallery.MenuActionDispatcher;
import helpers.Config;

/**
 * Media viewer opened on a single picture from outside the app.
 */
public final class TopViewPagerOnePictureActivity extends MediaViewerActivity {
    public static final int COMPANION = 0;
    public static final int DEFAULT_POSITION = 0;
    public static final int INDEX = 0;
    public Config config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MaterialToolbar) findCachedViewById(R.id.medium_viewer_toolbar)).setOnMenuItemClickListener(new MenuActionDispatcher(8, this));
    }
}
