package gallery.photogallery.lockgallery.bestgallery.activities;

import android.os.Bundle;

import com.google.android.material.appbar.MaterialToolbar;

import gallery.photogallery.lockgallery.bestgallery.R;

import app.gallery.ScreenActionListener;

/**
 * Media viewer opened from a folder or the library.
 */
public final class TopViewPagerActivity extends MediaViewerActivity {
    public static final int INIT_FLAG = 0;
    public static final int classInit = 0;
    public static final int companionMarker = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MaterialToolbar) findCachedViewById(R.id.medium_viewer_toolbar)).setOnMenuItemClickListener(new ScreenActionListener(7, this));
    }
}
