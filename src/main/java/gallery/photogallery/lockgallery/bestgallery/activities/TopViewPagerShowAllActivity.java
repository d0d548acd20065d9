/*
 * Adapts the shared media viewer for browsing all media. Besides wiring the toolbar and bottom
 * menus, it refreshes the toolbar after every view refresh and routes a delete answer through the
 * delete button's click listener. It also returns the helpers the base activity calls for
 * slideshow, next slide, page drag and page animation. setToolbarVisible gives outside callers a
 * way to show or hide the app bar.
 */
package gallery.photogallery.lockgallery.bestgallery.activities;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.appbar.MaterialToolbar;

import gallery.photogallery.lockgallery.bestgallery.R;

import app.gallery.MenuActionDispatcher;
import app.gallery.ui.AnimationEndListener;
import app.gallery.ui.DelayedViewerTask;
import app.gallery.ui.SaveProgressCallback;
import app.gallery.ui.ShowAllClickListener;
import app.gallery.ui.ShowAllPagerAnimationListener;
import app.gallery.ui.ShowAllToolbarRunnable;
import app.gallery.ui.SlideshowCallbackAll;
import app.menu.ActionHandler;
import dialogs.ConfirmationDialog;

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
        // If the lookup finds no app bar, the call does nothing; GONE also frees the bar's space
        // instead of leaving a blank area.
        if (appBar != null) {
            appBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MaterialToolbar) findCachedViewById(R.id.medium_viewer_toolbar)).setOnMenuItemClickListener(new ActionHandler(9, this));
    }

    @Override
    public kotlin.jvm.functions.Function0<?> slideshowStarter() {
        return new SlideshowCallbackAll(this);
    }

    @Override
    public PopupMenu.OnMenuItemClickListener bottomMenuListener() {
        return new MenuActionDispatcher(10, this);
    }

    // The toolbar shows the file's modified date and time.
    @Override
    public void refreshViews() {
        super.refreshViews();
        // The helper runs after the base refresh on every refresh, even with no current medium,
        // unlike the one-picture viewer, which checks for a medium first.
        new ShowAllToolbarRunnable(this, 0).run();
    }

    // Deleting goes through the delete button's listener (write access first).
    @Override
    public void deleteAnswered() {
        // A new listener is called directly with the delete button as the clicked view, so an
        // answered delete takes the same path as a tap on that button.
        new ShowAllClickListener(this, 0).onClick(findCachedViewById(R.id.bottom_viewpager_delete));
    }

    @Override
    public void askToSaveRotation(String path) {
        new ConfirmationDialog(this, getString(R.string.save_rotated_image), new SaveProgressCallback(this, path, path));
    }

    @Override
    public void fullscreenToggled() {
        super.fullscreenToggled();
        if (!isFullscreen) {
            // The extra step runs only after leaving fullscreen.
            new DelayedViewerTask(this, 0).run();
        }
    }

    @Override
    public Runnable nextSlideRunnable() {
        // The same runnable class as refreshViews, built with 1 instead of 0.
        return new ShowAllToolbarRunnable(this, 1);
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener pageDragListener(boolean forward) {
        // Gets animator ticks during a page move, with its direction.
        return new ShowAllPagerAnimationListener(this, forward);
    }

    @Override
    public Animator.AnimatorListener pageAnimationListener(int position, boolean forward) {
        return new AnimationEndListener(this, position, forward);
    }
}
