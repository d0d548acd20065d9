package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity2;

import androidx.activity.DispatchRunnable;

import java.io.File;

import h7.g_2;
import s7.a_2;
import t7.h_2;
import t7.i_2;

/**
 * Passes the app's cache directory to V0, then posts to the UI thread. Nothing here catches
 * errors.
 */
public final class ClearCacheTask extends i_2 implements a_2 {
    public final TopSettingsActivity2 activity;

    public ClearCacheTask(TopSettingsActivity2 activity) {
        super(0);
        this.activity = activity;
    }

    @Override // s7.a_2
    public final Object a() {
        TopSettingsActivity2 activity = this.activity;
        File cacheDir = activity.getCacheDir();
        h_2.d(cacheDir, "cacheDir");
        kotlin.io.FilesKt.deleteRecursively(cacheDir);
        activity.runOnUiThread(new DispatchRunnable(9, activity));
        return g_2.a;
    }
}
