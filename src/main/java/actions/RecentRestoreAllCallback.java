package actions;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The recycle bin's media were restored: the recent list is rebuilt. */
public final class RecentRestoreAllCallback extends Lambda<Unit> implements Function0<Unit> {
    public final TopMediaRecentActivity activity;

    public RecentRestoreAllCallback(TopMediaRecentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.runOnUiThread(() -> activity.refreshMedia());
        return Unit.INSTANCE;
    }
}
