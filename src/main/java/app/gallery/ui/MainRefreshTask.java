package app.gallery.ui;

import android.os.Handler;

import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Compares the newest media values with the cached ones: when unchanged the check is scheduled
// again, otherwise the new values are stored and a refresh runs on the UI thread.
public final class MainRefreshTask extends Lambda implements Function0 {
    public final OldMainActivity activity;

    public MainRefreshTask(OldMainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        OldMainActivity activity = this.activity;
        long latestId = extensions.AppSettings.getLatestMediaId(activity);
        long latestModified = extensions.AppSettings.getLatestMediaModified(activity);
        // The media counts as unchanged only when both id and modified value match; a difference
        // in either triggers a refresh.
        if (activity.lastMediaId == latestId && activity.lastMediaModified == latestModified) {
            Handler handler = activity.refreshHandler;
            // Clearing all pending callbacks first keeps at most one delayed check queued.
            handler.removeCallbacksAndMessages(null);
            if (!activity.isDestroyed()) {
                // Nothing is posted once the activity is destroyed, which ends the polling.
                handler.postDelayed(new DelayedActionRunnable(0, activity), activity.refreshDelay);
            }
        } else {
            // The new values are stored before the refresh is posted, so the next comparison uses
            // them. This branch does not schedule another check.
            activity.lastMediaId = latestId;
            activity.lastMediaModified = latestModified;
            activity.runOnUiThread(new MainActivityTask(1, activity));
        }
        return Unit.INSTANCE;
    }
}
