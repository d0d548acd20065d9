package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;

/** Storage access granted for the recent media screen: the same as MediaActivityCallback. */
public final class RecentStarterCallback extends MediaActivityCallback {
    public RecentStarterCallback(TopMediaRecentActivity activity) {
        super(activity);
    }
}
