/*
 * A zero-argument action that, when invoked, asks FileActions to run an access check for the
 * recent-media activity and hands it a RecentStarterCallback built for that same activity.
 */
package app.gallery.ui;

import extensions.FileActions;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaRecentStarter extends Lambda implements Function0 {
    public final TopMediaRecentActivity $this_startMediaRecent;

    public MediaRecentStarter(TopMediaRecentActivity $receiver) {
        super(0);
        this.$this_startMediaRecent = $receiver;
    }

    @Override
    public final Object invoke() {
        FileActions.runWithAccessCheck(this.$this_startMediaRecent, new RecentStarterCallback(this.$this_startMediaRecent));
        return Unit.INSTANCE;
    }
}
