/*
 * A no-argument function that hands TopEditLoadBitmapTask for the same activity to
 * TaskRunner.runInBackground and returns Unit at once, without waiting for the bitmap.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopEditActivity2;

import kotlin.Unit;
import helpers.TaskRunner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TopEditTask extends Lambda implements Function0 {
    public final TopEditActivity2 activity;

    public TopEditTask(TopEditActivity2 activity) {
        super(0);
        this.activity = activity;
    }

    @Override // Function0
    public final Object invoke() {
        TaskRunner.runInBackground(new TopEditLoadBitmapTask(this.activity));
        return Unit.INSTANCE;
    }
}
