/*
 * Runs as a no-argument Kotlin function. It renames the file to a dot-prefixed name in the same
 * folder and moves its stored media path to the new name. The original path goes into the
 * activity's ignoredPaths in every case.
 */
package helpers;

import java.io.File;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;
import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Hides the viewer's current file once storage access is granted: it gets a leading "." and leaves
 * the viewer's list (excludedPaths).
 */
public final class PathTask extends Lambda<Unit> implements Function0<Unit> {
    public final TopViewPagerOnePictureActivity activity;
    public final String path;

    public PathTask(TopViewPagerOnePictureActivity activity, String path) {
        // Arity 0, as for Function0.
        super(0);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public Unit invoke() {
        File file = new File(path);
        File hidden = new File(file.getParentFile(), "." + file.getName());
        // renameTo runs only when the name has no leading dot and no file already holds the dotted
        // name, so an existing hidden file is left as it is.
        if (!file.getName().startsWith(".") && !hidden.exists() && file.renameTo(hidden)) {
            AppSettings.updateMediaPath(activity, path, hidden.getPath());
        }
        // Added even when the rename was skipped or failed.
        activity.ignoredPaths.add(path);
        return Unit.INSTANCE;
    }
}
