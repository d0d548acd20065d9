package app.gallery.ui;

import extensions.FileActions;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;

/**
 * Starts the recent view for the given activity, with RecentStarterCallback receiving the result.
 */
public final class MediaRecentStarter extends t7.i_2 implements s7.a_2 {
    public final TopMediaRecentActivity $this_startMediaRecent;

    public MediaRecentStarter(TopMediaRecentActivity $receiver) {
        super(0);
        this.$this_startMediaRecent = $receiver;
    }

    @Override
    public final Object a() {
        FileActions.runWithAccessCheck(this.$this_startMediaRecent, new RecentStarterCallback(this.$this_startMediaRecent));
        return h7.g_2.a;
    }
}
