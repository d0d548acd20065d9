package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Slideshow settings confirmed: the viewer's slideshow starts with the next slide. */
public final class SlideshowCallbackAll extends Lambda<Unit> implements Function0<Unit> {
    public final TopViewPagerShowAllActivity activity;

    public SlideshowCallbackAll(TopViewPagerShowAllActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.slideshowStarted = true;
        activity.goToNextSlide();
        return Unit.INSTANCE;
    }
}
