/*
 * Runs as a no-argument task bound to TopHiddenFoldersActivity and a folder path. It builds the
 * marker file path inside that folder and then takes one of three routes. If the marker already
 * exists, it goes straight to the completion callback. If the folder needs write permission, the
 * file and callback are handed to handlePathAccess. Otherwise the file is created directly:
 * success starts a background task, and completion runs whether creation worked, failed or threw.
 */
package app.gallery.ui;

import android.app.Application;

import androidx.core.content.ContextCompat;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopHiddenFoldersActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Creates a .nomedia file in the given folder unless it already exists, then runs the completion
// callback. Paths that need document access are handed to the activity instead.
public final class NoMediaFileCreator extends Lambda implements Function0 {
    public final TopHiddenFoldersActivity activity;
    public final String path;

    public NoMediaFileCreator(TopHiddenFoldersActivity activity, String path) {
        super(0);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final Object invoke() {
        TopHiddenFoldersActivity activity = this.activity;
        NoMediaCreatedCallback completion = new NoMediaCreatedCallback(activity);
        t7.h_2.e(activity, "<this>");
        String path = this.path;
        t7.h_2.e(path, "path");
        File file = new File(path, ".nomedia");
        String absolutePath = file.getAbsolutePath();
        t7.h_2.d(absolutePath, "file.absolutePath");
        // The check uses the full marker path, so a folder that is already marked is left
        // untouched and only reports completion.
        if (!extensions.FileUtils.pathExists(activity, absolutePath, null)) {
            if (extensions.FileUtils.needsWritePermission(activity, path)) {
                String absolutePath2 = file.getAbsolutePath();
                t7.h_2.d(absolutePath2, "file.absolutePath");
                // Completion is not invoked on this route; it travels inside
                // NoMediaDocumentCallback, so whether and when it runs is left to that callback.
                activity.handlePathAccess(absolutePath2, new extensions.NoMediaDocumentCallback(activity, file, path, completion));
            } else {
                try {
                    // createNewFile returns false when a file with that name already exists, and
                    // that case is shown as an unknown-error toast instead of being thrown.
                    if (file.createNewFile()) {
                        helpers.TaskRunner.runInBackground(new extensions.NoMediaFileTask(activity, file));
                    } else {
                        String string = activity.getString(R.string.unknown_error_occurred);
                        t7.h_2.d(string, "getString(R.string.unknown_error_occurred)");
                        Integer icon = R.drawable.ic_toast_fail;
                        Application application = activity.getApplication();
                        extensions.AppSettings.showToast(activity, string, icon, ContextCompat.getDrawable(application, R.drawable.bg_toast_red), false);
                    }
                } catch (Exception e) {
                    extensions.AppSettings.showErrorToast(activity, e);
                }
                // Runs after success, a false return or a caught exception alike, so the
                // direct-create route always reports back to the caller.
                completion.invoke();
            }
        } else {
            completion.invoke();
        }
        return Unit.INSTANCE;
    }
}
