/*
 * Walks shared storage depth-first from its root and collects into one list. The whole list is
 * passed to the callback once the walk ends, on whichever thread invoked the task.
 */
package tasks;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Background: the folders of the shared storage holding a .nomedia file, handed to the callback. */
public final class GetHiddenFoldersTask extends Lambda<Unit> implements Function0<Unit> {
    /**
     * The root is depth 0, so folders down to six levels below it are checked; a deeper folder
     * returns at once.
     */
    private static final int MAX_DEPTH = 6;
    public final Activity activity;
    public final Function1<? super ArrayList<String>, ?> callback;

    public GetHiddenFoldersTask(Activity activity, Function1<? super ArrayList<String>, ?> callback) {
        super(0);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        ArrayList<String> folders = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), 0, folders);
        callback.invoke(folders);
        return Unit.INSTANCE;
    }

    private static void collect(File dir, int depth, ArrayList<String> folders) {
        File[] children = dir.listFiles();
        // listFiles gives null for folders that cannot be read, which ends that branch.
        if (children == null || depth > MAX_DEPTH) {
            return;
        }
        // A folder is added before its children are visited, so a parent comes ahead of its
        // subfolders in the list.
        if (new File(dir, ".nomedia").exists()) {
            folders.add(dir.getAbsolutePath());
        }
        for (File child : children) {
            // Android/data and Android/obb hold app files, not the user's folders.
            if (child.isDirectory() && !(depth == 0 && child.getName().equals("Android"))) {
                collect(child, depth + 1, folders);
            }
        }
    }
}
