/*
 * Fills the view-pager activity's storedPaths field with the paths from app settings, replacing
 * any earlier list, and returns Unit.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;

import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewPagerLoadAction extends Lambda implements Function0 {
    public final TopViewPagerActivity activity;

    public ViewPagerLoadAction(TopViewPagerActivity topViewPagerActivity) {
        super(0);
        this.activity = topViewPagerActivity;
    }

    @Override
    public Object invoke() {
        TopViewPagerActivity topViewPagerActivity = this.activity;
        topViewPagerActivity.storedPaths = AppSettings.getStoredPaths(topViewPagerActivity);
        return Unit.INSTANCE;
    }
}
