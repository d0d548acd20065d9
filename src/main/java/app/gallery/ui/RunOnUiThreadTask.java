/*
 * Kotlin no-argument function that, unless the activity was opened with the is_from_gallery extra
 * set to true, empties the shared static TopMediaActivity.mediaItems list. It then posts an
 * ItemsUpdateRunnable with code 4 and the path to the UI thread.
 */
package app.gallery.ui;

import android.app.Activity;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopPhotoVideoActivity;

import runnables.ItemsUpdateRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RunOnUiThreadTask extends Lambda implements Function0 {
    public final TopPhotoVideoActivity activity;
    public final String path;

    public RunOnUiThreadTask(TopPhotoVideoActivity topPhotoVideoActivity, String str) {
        super(0);
        this.activity = topPhotoVideoActivity;
        this.path = str;
    }

    @Override
    public final Object invoke() {
        int marker = TopPhotoVideoActivity.companionMarker;
        Activity activity = this.activity;
        // An absent extra counts as false, so the shared list is cleared by default.
        if (!activity.getIntent().getBooleanExtra("is_from_gallery", false)) {
            TopMediaActivity.mediaItems.clear();
        }
        activity.runOnUiThread(new ItemsUpdateRunnable(4, activity, this.path));
        return Unit.INSTANCE;
    }
}
