package actions;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;

/** Column count chosen on the recent screen: the same as MediaColumnCountCallback. */
public final class RecentColumnCountCallback extends MediaColumnCountCallback {
    public RecentColumnCountCallback(int oldCount, TopMediaRecentActivity activity) {
        super(oldCount, activity);
    }
}
