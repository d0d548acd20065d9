package app.gallery.ui;

import extensions.AppSettings;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;

/**
 * Replaces the activity's paths with the list from AppSettings.loadPaths. The previous list is
 * discarded, not merged.
 */
public final class ShowAllLoaderAction extends t7.i_2 implements s7.a_2 {
    public final TopViewPagerShowAllActivity this$0;

    public ShowAllLoaderAction(TopViewPagerShowAllActivity this$0) {
        super(0);
        this.this$0 = this$0;
    }

    @Override
    public final Object a() {
        TopViewPagerShowAllActivity topViewPagerShowAllActivity = this.this$0;
        topViewPagerShowAllActivity.storedPaths = AppSettings.getStoredPaths(topViewPagerShowAllActivity);
        return h7.g_2.a;
    }
}
