package extensions;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;
import models.MediaFile;

/** Helpers on storage paths: recycle bin, storage roots, write access and media scanning. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The recycle bin folder: "recycle_bin" in the app's files folder. */
    public static String getRecycleBinPath(Context context) {
        return new File(context.getFilesDir(), "recycle_bin").getAbsolutePath();
    }

    public static String getInternalStoragePath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Whether path is a folder. */
    public static boolean isPathDirectory(Context context, String path) {
        return new File(path).isDirectory();
    }

    public static boolean pathExists(Context context, String path, String otgPath) {
        return new File(path).exists();
    }

    /** Whether path is on a removable volume (not on internal storage or the app's own folders). */
    public static boolean isPathOnSdCard(Context context, String path) {
        return !path.startsWith(getInternalStoragePath(context)) && !path.startsWith(context.getFilesDir().getParent());
    }

    /** Whether path is the root of internal storage. */
    public static boolean isRootPath(Context context, String path) {
        return trimEnd(path).equals(trimEnd(getInternalStoragePath(context)));
    }

    private static String trimEnd(String path) {
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    /** Whether writing to path needs the storage access framework (only on a removable volume it cannot write). */
    public static boolean needsWritePermission(Context context, String path) {
        if (!isPathOnSdCard(context, path)) {
            return false;
        }
        File file = new File(path);
        File dir = file.isDirectory() ? file : file.getParentFile();
        return dir != null && !dir.canWrite();
    }

    /** Content uris of files from the MediaStore, by path. */
    public static ArrayList<Uri> getFileUris(Context context, ArrayList<MediaFile> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (MediaFile file : files) {
            uris.add(Uri.fromFile(new File(file.path)));
        }
        return uris;
    }

    /** Asks the MediaStore to scan paths, then runs callback (if any) on the scanning thread. */
    public static void rescanPaths(Context context, ArrayList<String> paths, Function0<?> callback) {
        if (paths.isEmpty()) {
            if (callback != null) {
                callback.invoke();
            }
            return;
        }
        AtomicInteger left = new AtomicInteger(paths.size());
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths.toArray(new String[0]), null, (path, uri) -> {
            if (left.decrementAndGet() == 0 && callback != null) {
                callback.invoke();
            }
        });
    }

    /** Scans path and, for a folder, every file below it. */
    public static void scanPathRecursively(Context context, String path, Function0<?> callback) {
        ArrayList<String> paths = new ArrayList<>();
        collectPaths(new File(path), paths);
        rescanPaths(context, paths, callback);
    }

    private static void collectPaths(File file, ArrayList<String> paths) {
        paths.add(file.getAbsolutePath());
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                collectPaths(child, paths);
            }
        }
    }
}
