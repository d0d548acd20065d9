package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

/** Deletion confirmed in the recent viewer's dialog: the same as ViewPagerDeleteConfirmedCallback. */
public final class TopViewPagerRecentDeleteConfirmedCallback extends ViewPagerDeleteConfirmedCallback {
    public TopViewPagerRecentDeleteConfirmedCallback(TopViewPagerRecentActivity activity) {
        super(activity);
    }
}
