/*
 * No-argument action that hands all slideshow setup to a new ShowAllViewPagerSetup for the
 * activity and runs it at once, keeping no state of its own.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Slideshow settings confirmed: the show-all slideshow is set up and starts. */
public final class SlideshowCallbackAll extends Lambda<Unit> implements Function0<Unit> {
    public final TopViewPagerShowAllActivity activity;

    public SlideshowCallbackAll(TopViewPagerShowAllActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // A new setup object is made on each call; nothing is cached between starts.
        new ShowAllViewPagerSetup(activity).invoke();
        return Unit.INSTANCE;
    }
}
