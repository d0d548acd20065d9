/*
 * Bundles two small jobs of TopMediaRecentActivity in one Runnable, selected by the mode fixed at
 * construction. The switch treats 0 as the only special value: every other mode, not just 1, takes
 * the refresh-indicator branch.
 */
package app.gallery.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;

import java.util.ArrayList;

// Mode 0 clears the two pending recent-media flags in the config; any other mode shows the
// refresh indicator of TopMediaRecentActivity.
public final class RefreshRunnable implements Runnable {
    public final int mode;
    public final TopMediaRecentActivity activity;

    public RefreshRunnable(int mode, TopMediaRecentActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        TopMediaRecentActivity activity = this.activity;
        switch (mode) {
            case 0: {
                ArrayList<models.MediaEntry> recentMedia = TopMediaRecentActivity.mediaItems;
                t7.h_2.e(activity, "this$0");
                // Both flags are set to false through the config; this mode changes nothing else.
                extensions.AppSettings.getConfig(activity).setRecentReloadPending(false);
                extensions.AppSettings.getConfig(activity).setRecentRefreshPending(false);
                return;
            }
            default:
                t7.h_2.e(activity, "this$0");
                ((SwipeRefreshLayout) activity.findCachedViewById(R.id.media_refresh_layout)).setRefreshing(true);
                return;
        }
    }
}
