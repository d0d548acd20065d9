/*
 * Runs as a no-argument task that starts a slideshow on a live activity. It copies the slideshow
 * settings into the activity's fields, switches to fullscreen, keeps the screen on, then advances
 * to the next slide. A destroyed activity makes the call a no-op.
 */
package app.gallery.ui;

import androidx.viewpager.widget.ViewPager;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Starts the slideshow on TopViewPagerShowAllActivity unless the activity is already destroyed.
public final class ShowAllViewPagerSetup extends Lambda implements Function0 {
    public final TopViewPagerShowAllActivity activity;

    public ShowAllViewPagerSetup(TopViewPagerShowAllActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        TopViewPagerShowAllActivity activity = this.activity;
        if (!activity.isDestroyed()) {
            // Only animation setting 2 installs the fade transformer; any other value leaves the
            // pager's current transformer as it is.
            if (extensions.AppSettings.getConfig(activity).getSlideshowAnimation() == 2) {
                ((ViewPager) activity.findCachedViewById(R.id.view_pager)).setPageTransformer(false, new FadePageTransformer());
            }
            extensions.FileActions.hideSystemUI(activity);
            activity.slideshowStarted = true;
            // The interval and the backwards flag are set before goToNextSlide runs. The direction
            // is false, meaning forward, when the preference is absent.
            activity.slideshowInterval = extensions.AppSettings.getConfig(activity).getSlideshowInterval();
            activity.slideshowMoveBackwards = extensions.AppSettings.getConfig(activity).prefs.getBoolean("slideshow_move_backwards", false);
            activity.slideshowStarted = true;
            // FLAG_KEEP_SCREEN_ON
            activity.getWindow().addFlags(128);
            activity.goToNextSlide();
        }
        return Unit.INSTANCE;
    }
}
