/*
 * Each pair holds a list of files and a target folder path, and every file is placed under its own
 * name in that folder. The work runs in doInBackground, and the count of files placed reaches
 * onPostExecute on the UI thread for the toast.
 */
package tasks;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;

import androidx.core.util.Pair;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.gallery.ui.BaseActivity;
import extensions.AppSettings;
import extensions.FileActions;
import helpers.TaskRunner;
import models.MediaFile;

/**
 * Copies (isCopy) or moves files into a folder in the background. A name taken in the folder is
 * resolved by the conflict choice for it (1 skip, 4 keep both under a new name, else overwrite).
 * Moved sources are deleted. The new files are scanned and join the media database; a toast tells
 * the result.
 */
public final class RecycleBinSync extends AsyncTask<Pair<ArrayList<MediaFile>, String>, Void, Integer> {
    public final BaseActivity activity;
    public final boolean isCopy;
    public final boolean deleteAfter;
    /**
     * Keyed by the absolute target path; it is read only when a target already exists.
     */
    public final LinkedHashMap<String, Integer> conflicts;
    public final Object store;
    public final boolean append;

    public RecycleBinSync(BaseActivity activity, boolean isCopy, boolean deleteAfter,
                          LinkedHashMap<String, Integer> conflicts, Object store, boolean append) {
        this.activity = activity;
        this.isCopy = isCopy;
        this.deleteAfter = deleteAfter;
        this.conflicts = conflicts;
        this.store = store;
        this.append = append;
    }

    @SafeVarargs
    @Override
    protected final Integer doInBackground(Pair<ArrayList<MediaFile>, String>... pairs) {
        int done = 0;
        ArrayList<String> newPaths = new ArrayList<>();
        for (Pair<ArrayList<MediaFile>, String> pair : pairs) {
            for (MediaFile file : pair.first) {
                File target = new File(pair.second, file.name);
                if (target.exists()) {
                    int mode = TaskRunner.getRenameMode(conflicts, target.getAbsolutePath());
                    if (mode == 1) {
                        continue;
                    }
                    if (mode == 4) {
                        // With mode 4 the copy is written to the new name chosen here instead of
                        // the clashing one.
                        target = FileActions.uniqueFile(target);
                    }
                }
                try {
                    // REPLACE_EXISTING makes every mode other than 1 and 4 overwrite the file
                    // already in the folder.
                    Files.copy(new File(file.path).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    // A move (isCopy false) and a copy with deleteAfter both remove the source
                    // file and its row; a plain copy keeps them.
                    if (!isCopy || deleteAfter) {
                        // The source is deleted only after the copy succeeded, because a failed
                        // copy jumps straight to the catch.
                        new File(file.path).delete();
                        AppSettings.getMediaDao(activity).deleteByPath(file.path);
                    }
                    newPaths.add(target.getAbsolutePath());
                    AppSettings.addMediaPath(activity, target.getAbsolutePath());
                    done++;
                } catch (IOException e) {
                    AppSettings.showErrorToast(activity, e);
                }
            }
        }
        // The scan is requested even when no file was placed.
        MediaScannerConnection.scanFile(activity, newPaths.toArray(new String[0]), null, null);
        // For example, three files with one skipped by mode 1 and one failing give 1.
        return done;
    }

    @Override
    protected void onPostExecute(Integer done) {
        // The toast shows only the bare count.
        AppSettings.showMessage(0, activity, String.valueOf(done));
    }
}
