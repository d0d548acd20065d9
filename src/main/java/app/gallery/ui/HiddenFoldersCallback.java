/*
 * Receives a list of hidden folders as the single argument of a Kotlin function. It hands that
 * list to an ActivityRefreshTask of kind 3 on the UI thread of the hidden-folders activity.
 */
package app.gallery.ui;

import android.app.Activity;

import gallery.photogallery.lockgallery.bestgallery.activities.TopHiddenFoldersActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.gallery.ActivityRefreshTask;

public final class HiddenFoldersCallback extends Lambda implements Function1 {
    public final TopHiddenFoldersActivity activity;

    public HiddenFoldersCallback(TopHiddenFoldersActivity topHiddenFoldersActivity) {
        super(1);
        this.activity = topHiddenFoldersActivity;
    }

    @Override
    public Object invoke(Object object) {
        // Unchecked cast: a non-ArrayList argument throws ClassCastException here, before anything
        // reaches the UI thread.
        ArrayList folders = (ArrayList) object;
        Activity activity = this.activity;
        // runOnUiThread runs the task at once if already on the UI thread, and otherwise queues
        // it.
        activity.runOnUiThread(new ActivityRefreshTask(3, activity, folders));
        return Unit.INSTANCE;
    }
}
