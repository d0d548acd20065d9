/*
 * A zero-argument action that loads the stored paths through AppSettings and assigns them to the
 * activity's storedPaths field, replacing the previous value each time it runs.
 */
package app.gallery.ui;

import extensions.AppSettings;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowAllLoaderAction extends Lambda implements Function0 {
    public final TopViewPagerShowAllActivity this$0;

    public ShowAllLoaderAction(TopViewPagerShowAllActivity this$0) {
        super(0);
        this.this$0 = this$0;
    }

    @Override
    public final Object invoke() {
        TopViewPagerShowAllActivity topViewPagerShowAllActivity = this.this$0;
        topViewPagerShowAllActivity.storedPaths = AppSettings.getStoredPaths(topViewPagerShowAllActivity);
        return Unit.INSTANCE;
    }
}
