/*
 * A Runnable that performs one of two viewer-activity actions, chosen by the actionId fixed at
 * construction, so one class can be posted for either action.
 */
package app.gallery.ui;

import com.google.android.material.appbar.AppBarLayout;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedViewerTask implements Runnable {
    public final int actionId;
    public final TopViewPagerShowAllActivity activity;

    public DelayedViewerTask(TopViewPagerShowAllActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public void run() {
        TopViewPagerShowAllActivity this$0 = this.activity;
        // Only actionId 0 reveals the app bar; every other value, for example 1, falls to default
        // and calls refreshViews.
        switch (this.actionId) {
            case 0:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                AppBarLayout medium_viewer_appbar = (AppBarLayout) this$0.findCachedViewById(R.id.medium_viewer_appbar);
                Intrinsics.checkNotNullExpressionValue(medium_viewer_appbar, "medium_viewer_appbar");
                // 0 is View.VISIBLE; the check just before throws if the view lookup returned
                // null.
                medium_viewer_appbar.setVisibility(0);
                return;
            default:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.refreshViews();
                return;
        }
    }
}
