package tasks;

import android.app.Activity;

import java.util.ArrayList;

import extensions.AppSettings;
import kotlin.jvm.internal.Ref;

/**
 * UI-thread end of a move. Id 1: the moved paths join the media database and a toast tells how
 * many of the expected files (count) were moved to folderPath.
 */
public final class FileMoveDone implements Runnable {
    public final ArrayList<String> movedPaths;
    public final Activity activity;
    public final Ref.IntRef count;
    public final String folderPath;
    public final int id;

    public FileMoveDone(ArrayList<String> movedPaths, Activity activity, Ref.IntRef count, String folderPath, int id) {
        this.movedPaths = movedPaths;
        this.activity = activity;
        this.count = count;
        this.folderPath = folderPath;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            default:
                for (String path : movedPaths) {
                    AppSettings.addMediaPath(activity, path);
                }
                AppSettings.showMessage(0, activity, movedPaths.size() + "/" + count.element + " -> " + folderPath);
                return;
        }
    }
}
