package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

/** The edited image was saved: the recent viewer reloads its pages, as SaveFileCallback does. */
public final class RecentSaveDone extends SaveFileCallback {
    public RecentSaveDone(TopViewPagerRecentActivity activity) {
        super(activity);
    }
}
