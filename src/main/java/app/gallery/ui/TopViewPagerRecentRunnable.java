package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

/** UI-thread updates of the recent viewer. Id 1: the menu and the bottom bar show the new favorite state. */
public final class TopViewPagerRecentRunnable implements Runnable {
    public final TopViewPagerRecentActivity activity;
    public final int id;

    public TopViewPagerRecentRunnable(TopViewPagerRecentActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            default:
                activity.refreshViews();
                activity.updateBottomBar();
                return;
        }
    }
}
