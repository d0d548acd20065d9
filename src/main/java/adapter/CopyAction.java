/*
 * Copies or moves the selected grid media into destination on a background thread. It then starts
 * a media scan of the new files and ends the selection on the UI thread. Each new path is also
 * recorded in the app's media database.
 */
package adapter;

import android.media.MediaScannerConnection;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import app.gallery.adapter.GridItemAdapter;
import extensions.AppSettings;
import helpers.TaskRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Access to destination granted: the selected media are copied (isCopy) or moved there in the
 * background, keeping names that are free; the new files are scanned and the selection ends.
 */
public final class CopyAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final GridItemAdapter adapter;
    public final String destination;
    public final boolean isCopy;

    public CopyAction(GridItemAdapter adapter, String destination, boolean isCopy) {
        super(1);
        this.adapter = adapter;
        this.destination = destination;
        this.isCopy = isCopy;
    }

    @Override
    public Unit invoke(Object granted) {
        if (Boolean.FALSE.equals(granted)) {
            return Unit.INSTANCE;
        }
        // Read on the calling thread, before the task runs and before the selection is cleared.
        ArrayList<String> paths = adapter.getSelectedPaths();
        TaskRunner.runInBackground(() -> {
            ArrayList<String> created = new ArrayList<>();
            for (String path : paths) {
                File source = new File(path);
                File target = new File(destination, source.getName());
                // A name already taken in destination is skipped with no message. For example,
                // selecting /a/x.jpg and /b/y.jpg when destination already holds y.jpg copies only
                // x.jpg.
                if (target.exists()) {
                    continue;
                }
                try {
                    Files.copy(source.toPath(), target.toPath());
                    // A move is a copy followed by a delete. The old media row is removed only
                    // when the delete succeeds, but the new path is recorded either way.
                    if (!isCopy && source.delete()) {
                        AppSettings.getMediaDao(adapter.activity).deleteByPath(path);
                    }
                    AppSettings.addMediaPath(adapter.activity, target.getPath());
                    created.add(target.getPath());
                } catch (IOException e) {
                    AppSettings.showErrorToast(adapter.activity, e);
                }
            }
            // Only files created here are scanned, and the array is empty when every file was
            // skipped or failed.
            MediaScannerConnection.scanFile(adapter.activity, created.toArray(new String[0]), null, null);
            adapter.activity.runOnUiThread(() -> adapter.setSelectMode(false));
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
