package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Storage access granted for the recent media screen: its media are loaded again. */
public final class RecentStarterCallback extends Lambda<Unit> implements Function0<Unit> {
    public final TopMediaRecentActivity activity;

    public RecentStarterCallback(TopMediaRecentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.refreshMedia();
        return Unit.INSTANCE;
    }
}
