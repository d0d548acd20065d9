package actions;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;

/** The recycle bin was emptied: the recent list is rebuilt, as MediaSortCallback does. */
public final class RecentEmptyBinCallback extends MediaSortCallback {
    public RecentEmptyBinCallback(TopMediaRecentActivity activity) {
        super(activity);
    }
}
