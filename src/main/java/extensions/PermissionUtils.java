package extensions;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

/** Storage permission checks. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** Android 11+: whether the app may manage all files. */
    public static boolean hasStorageManagerAccess() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
    }

    /** Whether moving files needs a MediaStore write request (Android 11+ without all-files access). */
    public static boolean needsMediaStoreAccess(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager();
    }
}
