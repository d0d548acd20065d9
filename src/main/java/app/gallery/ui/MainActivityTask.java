/*
 * A Runnable bound to the main activity that, depending on actionId, either hands an
 * EmptyOldRecycleBinAction to TaskRunner.runInBackground or reloads directories.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;

import helpers.TaskRunner;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityTask implements Runnable {
    public final int actionId;
    public final OldMainActivity activity;

    public MainActivityTask(int actionId, OldMainActivity activity) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public void run() {
        OldMainActivity activity = this.activity;
        // actionId 0 schedules the EmptyOldRecycleBinAction; any other value, such as 1, calls
        // loadDirectories directly on the current thread.
        switch (actionId) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TaskRunner.runInBackground(new EmptyOldRecycleBinAction(activity));
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.loadDirectories();
                return;
        }
    }
}
