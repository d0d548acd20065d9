package actions;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The shown file was restored from the recycle bin: the recent viewer reloads. */
public final class RestoreFileCallback extends Lambda<Unit> implements Function0<Unit> {
    public final TopViewPagerRecentActivity activity;

    public RestoreFileCallback(TopViewPagerRecentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.runOnUiThread(() -> activity.refreshViewPager(true));
        return Unit.INSTANCE;
    }
}
