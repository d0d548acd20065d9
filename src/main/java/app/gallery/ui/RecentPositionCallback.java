/*
 * One-argument callback for the recent viewer that rotates the current image editor by the stored
 * position value, then refreshes the views.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import search.ui.ImageEditor;

/** Write access granted: the recent viewer's editor takes the new index and the pager updates. */
public final class RecentPositionCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final TopViewPagerRecentActivity activity;
    public final int position;

    public RecentPositionCallback(TopViewPagerRecentActivity activity, int position) {
        super(1);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public Unit invoke(Object granted) {
        // Unlike RotateCallback, the argument is never inspected, so any value leads to the
        // rotation.
        ImageEditor editor = activity.getCurrentImageEditor();
        // When no editor is current, the rotation is skipped, but refreshViews still runs.
        if (editor != null) {
            editor.rotateBy(position);
        }
        activity.refreshViews();
        return Unit.INSTANCE;
    }
}
