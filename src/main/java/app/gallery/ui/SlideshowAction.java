/*
 * No-argument action that marks the single-picture viewer's slideshow as running, copies the
 * interval from the config, then advances. The flag and the interval are set first, so they are in
 * place when goToNextSlide runs.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;
import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Slideshow settings confirmed: the viewer's slideshow starts with the next slide. */
public final class SlideshowAction extends Lambda<Unit> implements Function0<Unit> {
    public final TopViewPagerOnePictureActivity activity;

    public SlideshowAction(TopViewPagerOnePictureActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.slideshowStarted = true;
        activity.slideshowInterval = AppSettings.getConfig(activity).getSlideshowInterval();
        // The advance happens at once rather than after one interval.
        activity.goToNextSlide();
        return Unit.INSTANCE;
    }
}
