package extensions;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.format.DateFormat;
import android.webkit.MimeTypeMap;

import java.text.DecimalFormat;
import java.util.Locale;

/** Helpers on path strings: names, types, sizes and dates. */
public final class PathUtils {
    private static final String[] PHOTO_EXTENSIONS = {".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".heif", ".avif"};
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp"};
    private static final String[] RAW_EXTENSIONS = {".dng", ".orf", ".nef", ".arw", ".rw2", ".cr2", ".cr3"};

    private PathUtils() {
    }

    /** The last segment of path. */
    public static String getFilenameFromPath(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** path without its last segment. */
    public static String getParentPath(String path) {
        int slash = path.lastIndexOf('/');
        return slash > 0 ? path.substring(0, slash) : "/";
    }

    private static boolean endsWithAny(String path, String[] extensions) {
        String lower = path.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isImagePath(String path) {
        return endsWithAny(path, PHOTO_EXTENSIONS);
    }

    public static boolean isVideoPath(String path) {
        return endsWithAny(path, VIDEO_EXTENSIONS);
    }

    public static boolean isGif(String path) {
        return path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }

    public static boolean isSvg(String path) {
        return path.toLowerCase(Locale.ROOT).endsWith(".svg");
    }

    public static boolean isRawPath(String path) {
        return endsWithAny(path, RAW_EXTENSIONS);
    }

    /** Whether path names a photo, video, gif, raw or svg file. */
    public static boolean isMediaFile(String path) {
        return isImagePath(path) || isVideoPath(path) || isGif(path) || isRawPath(path) || isSvg(path);
    }

    /** MIME type from the extension ("*\/*" when unknown). */
    public static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(getFilenameFromPath(path).replace(" ", ""));
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        if (type != null) {
            return type;
        }
        return isImagePath(path) || isRawPath(path) ? "image/*" : isVideoPath(path) ? "video/*" : "*/*";
    }

    /** Size in bytes as text, e.g. "1.5 MB". */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "kB", "MB", "GB", "TB"};
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /** The date part of time (milliseconds), in the user's date format. */
    public static String formatDate(long time, Context context) {
        return DateFormat.getDateFormat(context).format(time);
    }

    /** The time of day of time (milliseconds), in the user's 12/24 h format. */
    public static String formatTime(long time, Context context) {
        return DateFormat.getTimeFormat(context).format(time);
    }

    /** Width and height of the image at path, or null when it cannot be read. */
    public static Point getImageResolution(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0 ? new Point(options.outWidth, options.outHeight) : null;
    }
}
