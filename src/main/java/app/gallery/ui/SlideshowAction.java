package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;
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
        activity.goToNextSlide();
        return Unit.INSTANCE;
    }
}
