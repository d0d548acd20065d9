package gallery.photogallery.lockgallery.bestgallery.activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.appbar.MaterialToolbar;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.util.ArrayList;

import app.gallery.MenuActionDispatcher;
import app.gallery.ScreenActionListener;

/**
 * Media viewer opened from the recent media screen.
 */
public final class TopViewPagerRecentActivity extends MediaViewerActivity {
    public static final int DEFAULT_POSITION = 0;
    public static final int INIT_FLAG = 0;
    public static final int classInit = 0;
    /** Paths made favourite while the viewer is open. */
    public final ArrayList<String> favoritePaths = new ArrayList<>();

    // Shows the bottom "more" menu as a popup anchored at the given bar.
    public final void showPopupMenu(LinearLayout anchor) {
        PopupMenu popup = new PopupMenu(this, anchor);
        popup.inflate(R.menu.menu_viewpager_bottom);
        popup.setOnMenuItemClickListener(new ScreenActionListener(8, this));
        popup.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MaterialToolbar) findCachedViewById(R.id.medium_viewer_toolbar)).setOnMenuItemClickListener(new MenuActionDispatcher(9, this));
    }
}
