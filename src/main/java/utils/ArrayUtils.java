package utils;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import models.MediaFile;

/** List, size and duration helpers. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A new ArrayList holding items. */
    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Seconds as "m:ss", or "h:mm:ss" from an hour on. */
    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        return hours > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.getDefault(), "%d:%02d", minutes, secs);
    }

    /** Size of a file, or the total of the files below a folder (hidden ones only when countHidden). */
    public static long getDirectorySize(File file, boolean countHidden) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (countHidden || !child.getName().startsWith(".")) {
                    size += getDirectorySize(child, countHidden);
                }
            }
        }
        return size;
    }

    /** The MediaFile describing file. */
    public static MediaFile toFileItem(File file, Context context) {
        return new MediaFile(file.getAbsolutePath(), file.getName(), file.isDirectory(),
                file.isDirectory() && file.list() != null ? file.list().length : 0, file.length(), file.lastModified(), 0);
    }

    /** Whether the folder holding file can be written. */
    public static boolean hasWriteAccess(MediaFile file, Context context) {
        File dir = new File(file.path).getParentFile();
        return dir != null && dir.canWrite();
    }
}
