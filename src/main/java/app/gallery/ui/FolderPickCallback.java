/*
 * A two-argument Kotlin callback that receives a path and a filename, turns the path into a file
 * item and asks FileActions.requestOutputStream for a stream to it, passing an
 * ExportStreamCallback bound to the same activity.
 */
package app.gallery.ui;

import extensions.FileActions;
import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import utils.ArrayUtils;

import java.io.File;

public final class FolderPickCallback extends Lambda implements Function2 {
    public final TopSettingsActivity activity;

    public FolderPickCallback(TopSettingsActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Both arguments must be non-null Strings: another type throws ClassCastException and null
        // fails the checks below.
        String path = (String) p1;
        String filename = (String) p2;
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(filename, "filename");
        File file = new File(path);
        FileActions.requestOutputStream(activity, ArrayUtils.toFileItem(file, activity),
                new ExportStreamCallback(activity), true);

        return Unit.INSTANCE;
    }
}
