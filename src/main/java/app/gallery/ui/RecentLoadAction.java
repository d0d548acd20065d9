/*
 * Loads the stored paths from app settings into the recent-items view-pager activity's storedPaths
 * field. This replaces any list held before, and the function returns Unit.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecentLoadAction extends Lambda implements Function0 {
    public final TopViewPagerRecentActivity activity;

    public RecentLoadAction(TopViewPagerRecentActivity topViewPagerRecentActivity) {
        super(0);
        this.activity = topViewPagerRecentActivity;
    }

    @Override
    public Object invoke() {
        TopViewPagerRecentActivity topViewPagerRecentActivity = this.activity;
        topViewPagerRecentActivity.storedPaths = AppSettings.getStoredPaths(topViewPagerRecentActivity);
        return Unit.INSTANCE;
    }
}
