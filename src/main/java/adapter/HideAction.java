package adapter;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import app.gallery.adapter.GridItemAdapter;
import extensions.AppSettings;
import extensions.PathUtils;
import helpers.TaskRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Access granted: the selected media move into the PIN vault (Pictures/.topgallery) as
 * ".name_image" or ".name_video", the names the vault grid and its unhide read; their media rows
 * go, and the grid reloads.
 */
public final class HideAction extends Lambda<Unit> implements Function0<Unit> {
    public final GridItemAdapter adapter;

    public HideAction(GridItemAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public Unit invoke() {
        ArrayList<String> paths = adapter.getSelectedPaths();
        File vault = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".topgallery");
        TaskRunner.runInBackground(() -> {
            vault.mkdirs();
            for (String path : paths) {
                File file = new File(path);
                File hidden = new File(vault, "." + file.getName() + (PathUtils.isVideoPath(path) ? "_video" : "_image"));
                if (!hidden.exists() && move(file, hidden)) {
                    AppSettings.getMediaDao(adapter.activity).deleteByPath(path);
                }
            }
            TaskRunner.post(() -> {
                adapter.setSelectMode(false);
                if (adapter.listener != null) {
                    adapter.listener.onRefresh();
                }
            });
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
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
