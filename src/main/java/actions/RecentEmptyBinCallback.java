package actions;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The recycle bin was emptied: the recent list is rebuilt. */
public final class RecentEmptyBinCallback extends Lambda<Unit> implements Function0<Unit> {
    public final TopMediaRecentActivity activity;

    public RecentEmptyBinCallback(TopMediaRecentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.runOnUiThread(() -> activity.refreshMedia());
        return Unit.INSTANCE;
    }
}
