package actions;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;

/** The recycle bin's media were restored: the recent list is rebuilt, as MediaSortCallback does. */
public final class RecentRestoreAllCallback extends MediaSortCallback {
    public RecentRestoreAllCallback(TopMediaRecentActivity activity) {
        super(activity);
    }
}
