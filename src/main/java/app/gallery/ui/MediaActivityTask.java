package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;

import extensions.FileActions;

/**
 * Task without arguments that calls runMediaAction for the activity, passing a callback bound to
 * that same activity.
 */
public final class MediaActivityTask extends t7.i_2 implements s7.a_2 {
    public final TopMediaActivity activity;

    public MediaActivityTask(TopMediaActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object a() {
        TopMediaActivity activity = this.activity;
        FileActions.runWithAccessCheck(activity, new MediaActivityCallback(activity));
        return h7.g_2.a;
    }
}
