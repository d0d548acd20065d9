/*
 * Holds an activity, a media list and an id until run, then passes that list to the activity's
 * showMedia with false.
 */
package app.gallery.ui;

import java.util.ArrayList;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

/** UI-thread updates of the recent viewer's pages. Id 1: the pager shows the remaining media. */
public final class ViewPagerUpdateRunnable implements Runnable {
    public final TopViewPagerRecentActivity activity;
    public final ArrayList media;
    public final int id;

    public ViewPagerUpdateRunnable(TopViewPagerRecentActivity activity, ArrayList media, int id) {
        this.activity = activity;
        this.media = media;
        this.id = id;
    }

    @Override
    public void run() {
        // There are no case labels, so id 1 and every other id reach the default branch.
        switch (id) {
            default:
                activity.showMedia(media, false);
                return;
        }
    }
}
