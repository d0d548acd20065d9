package helpers;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

/** Runs work off the main thread and posts work back to it. */
public final class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    /** Runs task on a background thread (at once when already off the main thread). */
    public static void runInBackground(Function0<?> task) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            task.invoke();
        } else {
            EXECUTOR.execute(task::invoke);
        }
    }

    /** Runs task on the main thread. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** Android 11 or later. */
    public static boolean isRPlus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Android 10 or later: shared storage is scoped. */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** Conflict choice stored for path in a copy/move (1 skip, 2 overwrite, 4 keep both; 0 none). */
    public static int getRenameMode(LinkedHashMap<String, Integer> conflicts, String path) {
        Integer mode = conflicts.get(path);
        return mode != null ? mode : 0;
    }
}
