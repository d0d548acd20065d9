package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The edited image was saved: the recent viewer reloads its pages. */
public final class RecentSaveDone extends Lambda<Unit> implements Function0<Unit> {
    public final TopViewPagerRecentActivity activity;

    public RecentSaveDone(TopViewPagerRecentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.runOnUiThread(() -> activity.refreshViewPager(false));
        return Unit.INSTANCE;
    }
}
