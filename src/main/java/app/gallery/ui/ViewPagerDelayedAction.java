/*
 * A Runnable that performs one of two deferred steps for TopViewPagerActivity, chosen by actionId.
 * The value 0 makes the cached bottom actions view visible, and any other value refreshes the
 * activity's views.
 */
package app.gallery.ui;

import android.view.View;
import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;

public final class ViewPagerDelayedAction implements Runnable {
    public final int actionId;
    public final TopViewPagerActivity $this_processPartialViewPagerPage;

    public ViewPagerDelayedAction(TopViewPagerActivity activity, int actionId) {
        this.actionId = actionId;
        this.$this_processPartialViewPagerPage = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TopViewPagerActivity activity = this.$this_processPartialViewPagerPage;
        switch (this.actionId) {
            case 0:
                View view = activity.findCachedViewById(R.id.bottom_actions);
                view.setVisibility(View.VISIBLE);
                return;
            // Every id other than 0 falls through to this refresh.
            default:
                activity.refreshViews();
                return;
        }
    }
}
