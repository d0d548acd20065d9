package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity;

import java.io.File;

import extensions.PathUtils;
import runnables.ItemsUpdateRunnable;
import utils.ArrayUtils;

public final class CacheDirTask extends t7.i_2 implements s7.a_2 {

    public final TopSettingsActivity activity;

    public CacheDirTask(TopSettingsActivity topSettingsActivity) {
        super(0);
        this.activity = topSettingsActivity;
    }

    @Override
    public final Object a() {
        TopSettingsActivity topSettingsActivity = this.activity;
        File cacheDir = topSettingsActivity.getCacheDir();
        t7.h_2.d(cacheDir, "cacheDir");
        // The directory size is computed on the thread running a. Only the formatted text is
        // posted to the UI thread.
        topSettingsActivity.runOnUiThread(new ItemsUpdateRunnable(6, topSettingsActivity, PathUtils.formatSize(ArrayUtils.getDirectorySize(cacheDir, true))));
        return h7.g_2.a;
    }
}
