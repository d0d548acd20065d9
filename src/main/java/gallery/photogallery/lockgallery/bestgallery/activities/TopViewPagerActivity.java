/*
 * Adapts the shared media viewer for browsing a folder or the library. The base activity calls
 * these overrides to get this screen's slideshow starter, bottom-menu listener and page-animation
 * listener, and to run its delete, rotation-save and fullscreen steps. Each override builds a
 * small helper bound to this activity and either returns it or invokes it at once, so the
 * behaviour itself lives in those helpers.
 */
package gallery.photogallery.lockgallery.bestgallery.activities;

import android.animation.Animator;
import android.os.Bundle;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.appbar.MaterialToolbar;

import gallery.photogallery.lockgallery.bestgallery.R;

import app.gallery.MenuActionDispatcher;
import app.gallery.ScreenActionListener;
import app.gallery.ui.ImportCallback;
import app.gallery.ui.SaveConfirmListener;
import app.gallery.ui.ViewPagerAnimatorListener;
import app.gallery.ui.ViewPagerDelayedAction;
import app.gallery.ui.ViewPagerDeleteTask;
import app.gallery.ui.ViewPagerSlideshowInit;
import dialogs.ConfirmationDialog;
import models.MediaFile;
import models.MediaItem;

/**
 * Media viewer opened from a folder or the library.
 */
public final class TopViewPagerActivity extends MediaViewerActivity {
    public static final int INIT_FLAG = 0;
    public static final int classInit = 0;
    public static final int companionMarker = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The toolbar menu listener is attached only after the base setup has run.
        super.onCreate(savedInstanceState);
        ((MaterialToolbar) findCachedViewById(R.id.medium_viewer_toolbar)).setOnMenuItemClickListener(new ScreenActionListener(7, this));
    }

    @Override
    public kotlin.jvm.functions.Function0<?> slideshowStarter() {
        return new ViewPagerSlideshowInit(this);
    }

    @Override
    public PopupMenu.OnMenuItemClickListener bottomMenuListener() {
        // A new dispatcher is built on each call; it gets a number along with the activity, and
        // the other viewers pass the same classes different numbers.
        return new MenuActionDispatcher(7, this);
    }

    // The delete task asks first, or not, as the settings say.
    @Override
    public void askToDelete() {
        new ViewPagerDeleteTask(this).invoke();
    }

    // Permanent deletion drops the page first, then deletes the file.
    @Override
    public void deleteForGood(MediaFile file) {
        new ImportCallback(this, file).invoke(true);
    }

    // This viewer's menu handler unhides hidden files.
    @Override
    public void refreshMenu(MediaItem medium) {
        // The base activity sets the menu state first; this override then changes only the
        // remove-hidden item, which is shown for a hidden medium and hidden otherwise.
        super.refreshMenu(medium);
        ((MaterialToolbar) findCachedViewById(R.id.medium_viewer_toolbar)).getMenu().findItem(R.id.top_viewpager_menu_remove_hidden).setVisible(medium.isHidden());
    }

    @Override
    public void askToSaveRotation(String path) {
        // The same path is passed to the confirm listener as both of its path arguments.
        new ConfirmationDialog(this, getString(R.string.save_rotated_image), new SaveConfirmListener(this, path, path));
    }

    @Override
    public void fullscreenToggled() {
        super.fullscreenToggled();
        // The extra step runs only when the toggle has just left fullscreen; entering fullscreen
        // does nothing beyond the base behaviour.
        if (!isFullscreen) {
            new ViewPagerDelayedAction(this, 0).run();
        }
    }

    @Override
    public Animator.AnimatorListener pageAnimationListener(int position, boolean forward) {
        // A fresh listener is built for each page animation and carries that animation's target
        // position and direction.
        return new ViewPagerAnimatorListener(this, position, forward);
    }
}
