/*
 * Starts RecentMediaBackgroundTask for the activity through TaskRunner.runInBackground and then
 * finishes the activity right away. The background work is not awaited, so it may still be running
 * after the activity has closed.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;

import kotlin.Unit;
import helpers.TaskRunner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TopMediaRecentFinishTask extends Lambda implements Function0 {
    public final TopMediaRecentActivity activity;

    public TopMediaRecentFinishTask(TopMediaRecentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // Function0
    public final Object invoke() {
        TopMediaRecentActivity activity = this.activity;
        TaskRunner.runInBackground(new RecentMediaBackgroundTask(activity));
        activity.finish();
        return Unit.INSTANCE;
    }
}
