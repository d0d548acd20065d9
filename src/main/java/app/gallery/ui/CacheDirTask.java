/*
 * Computes the total size of the activity's cache directory, formats it as text and posts it to
 * the activity in an ItemsUpdateRunnable that runs on the UI thread.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity;

import java.io.File;

import extensions.PathUtils;
import runnables.ItemsUpdateRunnable;
import utils.ArrayUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CacheDirTask extends Lambda implements Function0 {

    public final TopSettingsActivity activity;

    public CacheDirTask(TopSettingsActivity topSettingsActivity) {
        super(0);
        this.activity = topSettingsActivity;
    }

    @Override
    public final Object invoke() {
        TopSettingsActivity topSettingsActivity = this.activity;
        File cacheDir = topSettingsActivity.getCacheDir();
        t7.h_2.d(cacheDir, "cacheDir");
        // The size is measured and formatted on whichever thread calls invoke; only the runnable
        // carrying the text goes through runOnUiThread, so views are touched on the main thread.
        topSettingsActivity.runOnUiThread(new ItemsUpdateRunnable(6, topSettingsActivity, PathUtils.formatSize(ArrayUtils.getDirectorySize(cacheDir, true))));
        return Unit.INSTANCE;
    }
}
