package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

/** Page listener of the recent viewer's slideshow: the same as SlideshowPageListener. */
public final class RecentPageListener extends SlideshowPageListener {
    public RecentPageListener(TopViewPagerRecentActivity activity) {
        super(activity);
    }
}
