/*
 * Handles the answer to a folder write-access request. When access is granted it creates the
 * marker file and hands a NoMediaFileTask to the background runner. The completion callback runs
 * whatever the answer was.
 */
package extensions;

import android.app.Activity;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Write access to the folder answered: creates the .nomedia file when granted, then runs completion. */
public final class NoMediaDocumentCallback implements Function1<Boolean, Unit> {
    public final Activity activity;
    public final File file;
    public final String path;
    public final Function0<?> completion;

    public NoMediaDocumentCallback(Activity activity, File file, String path, Function0<?> completion) {
        this.activity = activity;
        this.file = file;
        this.path = path;
        this.completion = completion;
    }

    @Override
    public Unit invoke(Boolean granted) {
        if (granted) {
            try {
                // createNewFile returns false when the file already exists, so the cleanup task is
                // queued only for a newly created file.
                if (file.createNewFile()) {
                    helpers.TaskRunner.runInBackground(new NoMediaFileTask(activity, file));
                }
            } catch (IOException e) {
                // The IOException is shown to the user and not rethrown, so completion below still
                // runs.
                AppSettings.showErrorToast(activity, e);
            }
        }
        completion.invoke();
        return Unit.INSTANCE;
    }
}
