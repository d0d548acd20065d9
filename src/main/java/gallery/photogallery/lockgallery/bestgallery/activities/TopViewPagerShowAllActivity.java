package gallery.photogallery.lockgallery.bestgallery.activities;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

import gallery.photogallery.lockgallery.bestgallery.R;

import app.gallery.MenuActionDispatcher;

/**
 * Media viewer over all media (show_all).
 */
public final class TopViewPagerShowAllActivity extends MediaViewerActivity {
    public static final int COMPANION = 0;
    public static final int INIT_FLAG = 0;
    public static final int classInit = 0;
    public static final int companionMarker = 0;

    public final void setToolbarVisible(boolean visible) {
        View appBar = findCachedViewById(R.id.medium_viewer_appbar);
        if (appBar != null) {
            appBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MaterialToolbar) findCachedViewById(R.id.medium_viewer_toolbar)).setOnMenuItemClickListener(new MenuActionDispatcher(10, this));
    }
}
