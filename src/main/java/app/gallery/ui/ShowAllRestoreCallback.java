/*
 * No-argument completion that reloads the show-all viewer's pager with false, on the thread that
 * invokes it.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The shown file was restored from the recycle bin: the viewer reloads. */
public final class ShowAllRestoreCallback extends Lambda<Unit> implements Function0<Unit> {
    public final TopViewPagerShowAllActivity activity;

    public ShowAllRestoreCallback(TopViewPagerShowAllActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // RestoreCallback passes true for its viewer; this one passes false.
        activity.refreshViewPager(false);
        return Unit.INSTANCE;
    }
}
