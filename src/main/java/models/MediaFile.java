package models;

import android.content.Context;
import android.media.ExifInterface;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** A file or folder on the storage. */
public final class MediaFile {
    public final String path;
    public final String name;
    public final boolean isDirectory;
    public int children;
    public long size;
    public long modified;

    /** defaultsMask is the callers' Kotlin default-argument mask: the other values are taken as given. */
    public MediaFile(String path, String name, boolean isDirectory, int children, long size, long modified, int defaultsMask) {
        this.path = path;
        this.name = name;
        this.isDirectory = isDirectory;
        this.children = children;
        this.size = size;
        this.modified = modified;
    }

    /** Size of the file, or of the folder's files (hidden ones only when countHidden). */
    public long getSize(Context context, boolean countHidden) {
        return utils.ArrayUtils.getDirectorySize(new File(path), countHidden);
    }

    /** Last modification time in milliseconds. */
    public long getModifiedTime(Context context) {
        return modified != 0L ? modified : new File(path).lastModified();
    }

    /** The EXIF date the photo was taken, else the modification time. */
    public long getDateTaken(Context context) {
        try {
            String value = new ExifInterface(path).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            if (value != null) {
                return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ROOT).parse(value).getTime();
            }
        } catch (java.io.IOException | ParseException | RuntimeException ignored) {
            // no readable EXIF date
        }
        return getModifiedTime(context);
    }
}
