/*
 * Moves each media file into the folder at folderPath by renaming it, settles name clashes through
 * the rename map, then posts the list of new paths to FileMoveDone on the UI thread. As a
 * Function0 it takes no arguments, so every input comes through the constructor. callback is a
 * shared counter that drops by one for each clashing file left in place. The moves run on whatever
 * thread calls invoke, and only the final hand-off goes to the UI thread.
 */
package app.gallery.ui;

import android.app.Activity;

import extensions.AppSettings;
import extensions.FileUtils;
import helpers.TaskRunner;
import models.MediaFile;
import tasks.FileMoveDone;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FileMoveTask extends Lambda implements Function0 {
    public final ArrayList<MediaFile> files;
    public final String folderPath;
    public final LinkedHashMap<String, Integer> renameMap;
    public final kotlin.jvm.internal.Ref.IntRef callback;
    public final BaseActivity activity;

    public FileMoveTask(ArrayList<MediaFile> files, String folderPath, LinkedHashMap<String, Integer> renameMap, kotlin.jvm.internal.Ref.IntRef callback, BaseActivity activity) {
        super(0);
        this.files = files;
        this.folderPath = folderPath;
        this.renameMap = renameMap;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ArrayList<MediaFile> fileList = files;
        // Sized to the input, but it holds only the absolute paths whose rename succeeded.
        ArrayList movedPaths = new ArrayList(fileList.size());
        File folder = new File(folderPath);
        for (MediaFile mediaFile : fileList) {
            File file = new File(folder, mediaFile.name);
            // An existing target is either skipped, replaced by another free name, or deleted
            if (file.exists()) {
                String absolutePath = file.getAbsolutePath();
                t7.h_2.d(absolutePath, "newFile.absolutePath");
                // Mode 1 leaves the target in place, so the exists check below fails and the file
                // is not moved; the counter drops by one to match.
                if (TaskRunner.getRenameMode(renameMap, absolutePath) == 1) {
                    callback.element--;
                } else {
                    String absolutePath2 = file.getAbsolutePath();
                    t7.h_2.d(absolutePath2, "newFile.absolutePath");
                    if (TaskRunner.getRenameMode(renameMap, absolutePath2) == 4) {
                        // Mode 4 swaps in a different target from getUniqueFile; every other mode
                        // deletes the clashing file.
                        file = activity.getUniqueFile(file);
                    } else {
                        file.delete();
                    }
                }
            }

            String oldPath = mediaFile.path;

            // The rename runs only when the target is free, so a failed renameTo, or a target
            // still present after delete, keeps the file out of movedPaths.
            if (!file.exists() ? new File(oldPath).renameTo(file) : false) {
                // Unless the keep-modified-date setting is on, the moved file's timestamp is reset
                // to the current time.
                if (!AppSettings.getConfig(activity).keepsModifiedDate()) {
                    file.setLastModified(System.currentTimeMillis());
                }
                movedPaths.add(file.getAbsolutePath());
                // The old location is rescanned only after a successful move.
                FileUtils.scanPathRecursively(activity, oldPath, null);
            }
        }

        Activity uiActivity = activity;
        uiActivity.runOnUiThread(new FileMoveDone(movedPaths, uiActivity, callback, folderPath, 1));
        return Unit.INSTANCE;
    }
}
