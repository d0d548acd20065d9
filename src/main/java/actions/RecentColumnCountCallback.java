package actions;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;
import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Column count chosen: a new count is stored and the media grid takes it. */
public final class RecentColumnCountCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final int oldCount;
    public final TopMediaRecentActivity activity;

    public RecentColumnCountCallback(int oldCount, TopMediaRecentActivity activity) {
        super(1);
        this.oldCount = oldCount;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object count) {
        int newCount = (Integer) count;
        if (newCount != oldCount) {
            AppSettings.getConfig(activity).setColumnCount(newCount);
            activity.applyColumnCount();
        }
        return Unit.INSTANCE;
    }
}
