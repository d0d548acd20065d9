package search.ui;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import utils.ArrayUtils;
import app.gallery.ActivityUpdateTask;
import extensions.PathUtils;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;

/**
 * Clears the app's cache directory, then shows the remaining cache size on the settings page.
 */
public final class SettingsTask implements Function0<Unit> {
    public final SettingsFragment fragment;

    public SettingsTask(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return Unit.INSTANCE;
        }
        File cacheDir = activity.getCacheDir();
        FilesKt.deleteRecursively(cacheDir);
        String size = PathUtils.formatSize(ArrayUtils.getDirectorySize(cacheDir, true));
        // ActivityUpdateTask's default branch writes the size into settings_clear_cache_size.
        activity.runOnUiThread(new ActivityUpdateTask(20, fragment, size));
        return Unit.INSTANCE;
    }
}
