/*
 * Listens for system UI visibility changes and mirrors them into the activity's isFullscreen flag.
 * Both modes run the same steps. First, fullscreen is derived from the visibility bits and stored.
 * Next, the system UI is hidden, or the bottom bar is refreshed and the system UI shown. Finally
 * fullscreenToggled is called. The mode only chooses which activity type the owner is cast to, so
 * an owner of the other type throws ClassCastException.
 */
package app.gallery.ui;

import android.view.View;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

// Follows system UI visibility changes to update the fullscreen state. Mode 0 serves
// TopViewPagerOnePictureActivity, any other mode TopViewPagerRecentActivity.
public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final int mode;
    public final BaseActivity owner;

    public SystemUiListener(BaseActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        boolean fullscreen = false;
        switch (this.mode) {
            case 0: {
                TopViewPagerOnePictureActivity activity = (TopViewPagerOnePictureActivity) this.owner;
                int defaultPosition = TopViewPagerOnePictureActivity.DEFAULT_POSITION;
                t7.h_2.e(activity, "this$0");
                // low profile (1), and outside multi-window mode also fullscreen (4)
                if (activity.isInMultiWindowMode() ? (visibility & 1) != 0
                        : (visibility & 1) != 0 && (visibility & 4) != 0) {
                    fullscreen = true;
                }
                activity.isFullscreen = fullscreen;
                if (fullscreen) {
                    extensions.FileActions.hideSystemUI(activity);
                } else {
                    // The bottom bar is refreshed before the system UI reappears, and only on the
                    // non-fullscreen path.
                    activity.updateBottomBar();
                    extensions.FileActions.showSystemUI(activity);
                }
                // Runs on both paths after isFullscreen has been stored, so the activity sees the
                // new state.
                activity.fullscreenToggled();
                return;
            }
            default: {
                TopViewPagerRecentActivity activity = (TopViewPagerRecentActivity) this.owner;
                int defaultPosition = TopViewPagerRecentActivity.DEFAULT_POSITION;
                t7.h_2.e(activity, "this$0");
                // low profile (1), and outside multi-window mode also fullscreen (4)
                if (activity.isInMultiWindowMode() ? (visibility & 1) != 0
                        : (visibility & 1) != 0 && (visibility & 4) != 0) {
                    fullscreen = true;
                }
                activity.isFullscreen = fullscreen;
                if (fullscreen) {
                    extensions.FileActions.hideSystemUI(activity);
                } else {
                    activity.updateBottomBar();
                    extensions.FileActions.showSystemUI(activity);
                }
                activity.fullscreenToggled();
                return;
            }
        }
    }
}
