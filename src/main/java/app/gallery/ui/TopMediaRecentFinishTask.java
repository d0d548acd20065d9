package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;

import h7.g_2;
import helpers.TaskRunner;
import s7.a_2;
import t7.i_2;

/**
 * Starts the recent-media background work, then finishes the activity without waiting for that
 * work.
 */
public final class TopMediaRecentFinishTask extends i_2 implements a_2 {
    public final TopMediaRecentActivity activity;

    public TopMediaRecentFinishTask(TopMediaRecentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // s7.a_2
    public final Object a() {
        TopMediaRecentActivity activity = this.activity;
        TaskRunner.runInBackground(new RecentMediaBackgroundTask(activity));
        activity.finish();
        return g_2.a;
    }
}
