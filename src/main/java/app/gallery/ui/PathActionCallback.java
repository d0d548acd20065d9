/*
 * One-argument callback for the single-picture viewer: whatever value it is given is ignored, and
 * the viewer's pager is refreshed with false as the argument.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** A path action was chosen in PathActionDialog: the viewer reloads. */
public final class PathActionCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final TopViewPagerOnePictureActivity activity;
    public final String path;

    public PathActionCallback(TopViewPagerOnePictureActivity activity, String path) {
        super(1);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public Unit invoke(Object result) {
        // Runs on whichever thread invokes the callback; unlike SaveFileCallback, no hop to the UI
        // thread is made here.
        activity.refreshViewPager(false);
        return Unit.INSTANCE;
    }
}
