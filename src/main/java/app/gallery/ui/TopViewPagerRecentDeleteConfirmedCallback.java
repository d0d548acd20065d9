package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Deletion confirmed in the recent viewer's dialog: the current file is deleted. */
public final class TopViewPagerRecentDeleteConfirmedCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final TopViewPagerRecentActivity activity;

    public TopViewPagerRecentDeleteConfirmedCallback(TopViewPagerRecentActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object result) {
        if (!Boolean.FALSE.equals(result)) {
            activity.deleteConfirmed();
        }
        return Unit.INSTANCE;
    }
}
