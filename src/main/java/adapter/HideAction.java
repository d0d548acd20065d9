package adapter;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import app.gallery.adapter.GridItemAdapter;
import extensions.AppSettings;
import extensions.FileActions;
import extensions.PathUtils;
import helpers.TaskRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Access granted: the selected media move into the PIN vault (Pictures/.topgallery) as
 * ".name_image" or ".name_video" (".a(1).jpg_image" where ".a.jpg_image" is taken), the names the
 * vault grid and its unhide read; their media rows go, and the grid reloads.
 */
public final class HideAction extends Lambda<Unit> implements Function0<Unit> {
    public final GridItemAdapter adapter;

    public HideAction(GridItemAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public Unit invoke() {
        hide(adapter.activity, adapter.getSelectedPaths(), () -> {
            adapter.setSelectMode(false);
            if (adapter.listener != null) {
                adapter.listener.onRefresh();
            }
        });
        return Unit.INSTANCE;
    }

    /** Moves paths into the vault and drops their media rows in the background, then runs done on the UI thread. */
    public static void hide(Context context, ArrayList<String> paths, Runnable done) {
        File vault = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".topgallery");
        TaskRunner.runInBackground(() -> {
            vault.mkdirs();
            for (String path : paths) {
                File file = new File(path);
                File hidden = FileActions.uniqueFile(new File(vault, "." + file.getName() + (PathUtils.isVideoPath(path) ? "_video" : "_image")));
                if (move(file, hidden)) {
                    AppSettings.getMediaDao(context).deleteByPath(path);
                }
            }
            TaskRunner.post(done);
            return Unit.INSTANCE;
        });
    }

    // A rename, or a copy and delete where the vault lies on another volume.
    private static boolean move(File source, File target) {
        if (source.renameTo(target)) {
            return true;
        }
        try {
            Files.copy(source.toPath(), target.toPath());
            return source.delete();
        } catch (IOException e) {
            return false;
        }
    }
}
