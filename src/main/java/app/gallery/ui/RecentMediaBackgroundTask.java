/*
 * No-argument task that only sets the recent-refresh-pending flag in the app config for the recent
 * media activity.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;
import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Background: leaving the recent screen marks the recent list for a refresh. */
public final class RecentMediaBackgroundTask extends Lambda<Unit> implements Function0<Unit> {
    public final TopMediaRecentActivity activity;

    public RecentMediaBackgroundTask(TopMediaRecentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // It sets the flag and returns; nothing here reloads the list, which is left to code that
        // later reads this flag.
        AppSettings.getConfig(activity).setRecentRefreshPending(true);
        return Unit.INSTANCE;
    }
}
