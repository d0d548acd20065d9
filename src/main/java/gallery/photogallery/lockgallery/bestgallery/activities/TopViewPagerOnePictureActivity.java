/*
 * Adapts the shared media viewer for a single picture opened from outside the app. It reads the
 * app configuration, wires the toolbar menu, the bottom menu and a system-UI visibility listener,
 * and returns the helpers the base activity calls for slideshow, next slide, page drag and page
 * animation. Refreshes, rotation saves and returns from fullscreen run helper objects bound to
 * this activity, so shared state lives on the activity.
 */
package gallery.photogallery.lockgallery.bestgallery.activities;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.appbar.MaterialToolbar;

import gallery.photogallery.lockgallery.bestgallery.R;

import app.gallery.MenuActionDispatcher;
import app.gallery.ui.AppBarRunnable;
import app.gallery.ui.OnePictureActionRunnable;
import app.gallery.ui.OnePictureAnimationListener;
import app.gallery.ui.OnePictureDeferredAction;
import app.gallery.ui.OnePicturePagerAnimationListener;
import app.gallery.ui.OnePictureToolbarUpdater;
import app.gallery.ui.SlideshowAction;
import app.gallery.ui.SystemUiListener;
import app.gallery.ui.TopViewPagerAddFavoriteCallback;
import app.gallery.ui.UiUpdateRunnable;
import app.menu.ActionHandler;
import dialogs.ConfirmationDialog;
import extensions.AppSettings;
import helpers.Config;
import helpers.TaskRunner;
import kotlin.Unit;
import models.MediaFile;
import models.MediaItem;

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
        // config is set before super.onCreate, so it is already non-null while the base setup
        // runs.
        config = AppSettings.getConfig(this);
        super.onCreate(savedInstanceState);
        ((MaterialToolbar) findCachedViewById(R.id.medium_viewer_toolbar)).setOnMenuItemClickListener(new MenuActionDispatcher(8, this));
        // Show and hide events for the system bars go to a listener bound to this activity; the
        // recent viewer uses the same listener class with a different number.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, 0));
    }

    @Override
    public kotlin.jvm.functions.Function0<?> slideshowStarter() {
        return new SlideshowAction(this);
    }

    @Override
    public PopupMenu.OnMenuItemClickListener bottomMenuListener() {
        return new ActionHandler(8, this);
    }

    // Date and time taken in the toolbar; menu items and bottom buttons for the medium.
    @Override
    public void refreshViews() {
        super.refreshViews();
        MediaItem medium = getCurrentMedium();
        // With no current medium only the base refresh runs, and the toolbar text and bottom
        // buttons keep their previous state.
        if (medium != null) {
            new OnePictureToolbarUpdater(this, 0).run();
            new UiUpdateRunnable(this, medium, false, 1).run();
        }
    }

    // Permanent deletion drops the page first, then deletes the file.
    @Override
    public void deleteForGood(MediaFile file) {
        new TopViewPagerAddFavoriteCallback(this, file).invoke(true);
    }

    @Override
    public void askToSaveRotation(String path) {
        // On confirmation the save work goes to a background task, not the UI thread; the lambda
        // ignores its argument and returns Unit because the dialog takes a Kotlin function.
        new ConfirmationDialog(this, getString(R.string.save_rotated_image), yes -> {
            TaskRunner.runInBackground(new OnePictureDeferredAction(this, path, path));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void fullscreenToggled() {
        super.fullscreenToggled();
        // On leaving fullscreen two helpers run in order; AppBarRunnable is built with 1 here and
        // with 0 in nextSlideRunnable, so one class serves both jobs.
        if (!isFullscreen) {
            new OnePictureActionRunnable(this, 0).run();
            new AppBarRunnable(this, 1).run();
        }
    }

    @Override
    public Runnable nextSlideRunnable() {
        // A new runnable is returned on every call.
        return new AppBarRunnable(this, 0);
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener pageDragListener(boolean forward) {
        // The update listener gets animator ticks during a page move and knows the move's
        // direction.
        return new OnePicturePagerAnimationListener(this, forward);
    }

    @Override
    public Animator.AnimatorListener pageAnimationListener(int position, boolean forward) {
        return new OnePictureAnimationListener(this, position, forward);
    }
}
