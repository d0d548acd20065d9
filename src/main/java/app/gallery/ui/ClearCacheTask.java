/*
 * A no-argument Kotlin function that deletes the activity's cache directory together with
 * everything inside it, then posts a DispatchRunnable built with 9 and the activity to the UI
 * thread.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity2;

import androidx.activity.DispatchRunnable;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import t7.h_2;
import kotlin.jvm.internal.Lambda;

public final class ClearCacheTask extends Lambda implements Function0 {
    public final TopSettingsActivity2 activity;

    public ClearCacheTask(TopSettingsActivity2 activity) {
        super(0);
        this.activity = activity;
    }

    @Override // Function0
    public final Object invoke() {
        TopSettingsActivity2 activity = this.activity;
        File cacheDir = activity.getCacheDir();
        h_2.d(cacheDir, "cacheDir");
        // The boolean result is dropped, so the UI-thread step runs even when some files could not
        // be removed.
        kotlin.io.FilesKt.deleteRecursively(cacheDir);
        activity.runOnUiThread(new DispatchRunnable(9, activity));
        return Unit.INSTANCE;
    }
}
