package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Background search of the recent media screen: its list is rebuilt for the query. */
public final class RecentSearchTask extends Lambda<Unit> implements Function0<Unit> {
    public final TopMediaRecentActivity activity;
    public final String query;

    public RecentSearchTask(TopMediaRecentActivity activity, String query) {
        super(0);
        this.activity = activity;
        this.query = query;
    }

    @Override
    public Unit invoke() {
        activity.runOnUiThread(activity::refreshMedia);
        return Unit.INSTANCE;
    }
}
