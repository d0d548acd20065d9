/*
 * A no-argument function that asks the show-all pager activity to refresh its pager, passing
 * false, and returns Unit; it holds no state beyond the activity reference.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TopViewPagerShowAllTask extends Lambda implements Function0 {
    public final TopViewPagerShowAllActivity activity;

    public TopViewPagerShowAllTask(TopViewPagerShowAllActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // Function0
    public final Object invoke() {
        int i = TopViewPagerShowAllActivity.classInit;
        this.activity.refreshViewPager(false);
        return Unit.INSTANCE;
    }
}
