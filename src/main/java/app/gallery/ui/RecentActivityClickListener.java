/*
 * One listener class serves two buttons in TopViewPagerRecentActivity, chosen by actionId. The
 * value 0 opens the current path through FileActions with the flag false. Any other value shows
 * the popup menu anchored to the cached bottom "more" layout.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.LinearLayout;
import extensions.FileActions;
import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

public final class RecentActivityClickListener implements View.OnClickListener {
    public final int actionId;
    public final TopViewPagerRecentActivity $this_addListeners$inlined;

    public RecentActivityClickListener(TopViewPagerRecentActivity activity, int actionId) {
        this.actionId = actionId;
        this.$this_addListeners$inlined = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TopViewPagerRecentActivity activity = this.$this_addListeners$inlined;
        switch (this.actionId) {
            case 0:
                FileActions.openPath(activity, activity.getCurrentPath(), false);
                return;
            // Every id other than 0 lands here, so a new action needs its own case above this one.
            default:
                // The cast assumes the cached view is a LinearLayout.
                LinearLayout layout = (LinearLayout) activity.findCachedViewById(R.id.bottom_viewpager_more);
                activity.showPopupMenu(layout);
                return;
        }
    }
}
