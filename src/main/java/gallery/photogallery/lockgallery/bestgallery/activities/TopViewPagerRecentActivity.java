/*
 * Adapts the shared media viewer for media opened from the recent screen. onCreate wires the
 * toolbar menu, the bottom "more" button and a system-UI listener. The other overrides hand the
 * base activity this screen's slideshow, bottom-menu, delete, rotation-save and page-animation
 * helpers. favoritePaths lives on the activity so helpers bound to it can read and update it.
 */
package gallery.photogallery.lockgallery.bestgallery.activities;

import android.animation.Animator;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.appbar.MaterialToolbar;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.util.ArrayList;

import app.gallery.MenuActionDispatcher;
import app.gallery.ScreenActionListener;
import app.gallery.ui.RecentActivityClickListener;
import app.gallery.ui.RecentSaveCallback;
import app.gallery.ui.RecentSlideshowInit;
import app.gallery.ui.SystemUiListener;
import app.gallery.ui.TopViewPagerRecentDeleteTask;
import app.gallery.ui.ViewPagerRecentAnimatorListener;
import dialogs.ConfirmationDialog;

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
        // Public so that objects holding this activity can open the base bottom menu at an anchor
        // of their choice.
        showBottomMenu(anchor);
    }

    @Override
    public kotlin.jvm.functions.Function0<?> slideshowStarter() {
        return new RecentSlideshowInit(this);
    }

    @Override
    public PopupMenu.OnMenuItemClickListener bottomMenuListener() {
        // This viewer uses ScreenActionListener for the bottom menu and MenuActionDispatcher for
        // the toolbar, the reverse of the folder viewer.
        return new ScreenActionListener(8, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MaterialToolbar) findCachedViewById(R.id.medium_viewer_toolbar)).setOnMenuItemClickListener(new MenuActionDispatcher(9, this));
        // Clicks on the "more" button go to a listener bound to this activity.
        findCachedViewById(R.id.bottom_viewpager_more).setOnClickListener(new RecentActivityClickListener(this, 1));
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, 1));
    }

    // The delete task asks first, or not, as the settings say.
    @Override
    public void askToDelete() {
        new TopViewPagerRecentDeleteTask(this).invoke();
    }

    @Override
    public void askToSaveRotation(String path) {
        // The confirm callback gets the path twice, like the other viewers' save callbacks.
        new ConfirmationDialog(this, getString(R.string.save_rotated_image), new RecentSaveCallback(this, path, path));
    }

    @Override
    public Animator.AnimatorListener pageAnimationListener(int position, boolean forward) {
        // A new listener is built per animation, carrying the target position and direction.
        return new ViewPagerRecentAnimatorListener(this, position, forward);
    }
}
