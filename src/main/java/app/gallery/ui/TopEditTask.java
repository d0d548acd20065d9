package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopEditActivity2;

import h7.g_2;
import helpers.TaskRunner;
import s7.a_2;
import t7.i_2;

public final class TopEditTask extends i_2 implements a_2 {
    public final TopEditActivity2 activity;

    public TopEditTask(TopEditActivity2 activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Only schedules the bitmap load in the background and returns immediately.
     */
    @Override // s7.a_2
    public final Object a() {
        TaskRunner.runInBackground(new TopEditLoadBitmapTask(this.activity));
        return g_2.a;
    }
}
