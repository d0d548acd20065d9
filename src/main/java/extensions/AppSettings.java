package extensions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;
import android.provider.Settings;


import java.util.ArrayList;
import java.util.Collections;

import dao.DirectoryDao;
import dao.FavoriteDao;
import dao.MediaDao;
import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.databases.TopGalleryDatabase;
import gallery.photogallery.lockgallery.bestgallery.models.TopFavorite;
import helpers.Config;
import helpers.TaskRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import models.Directory;
import models.MediaEntry;
import models.MediaItem;
import toast.ToastBuilder;

/** Context helpers shared by the screens: settings, the media database and toasts. */
public final class AppSettings {
    private AppSettings() {
    }

    /** The app's settings. */
    public static Config getConfig(Context context) {
        return new Config(context);
    }

    // Database

    public static MediaDao getMediaDao(Context context) {
        return TopGalleryDatabase.getInstance(context).mediaDao();
    }

    public static DirectoryDao directoryDao(Context context) {
        return TopGalleryDatabase.getInstance(context).directoryDao();
    }

    /** Points the media and favorite rows of oldPath at newPath. */
    public static void updateMediaPath(Context context, String oldPath, String newPath) {
        String name = PathUtils.getFilenameFromPath(newPath);
        String parent = PathUtils.getParentPath(newPath);
        getMediaDao(context).updateFullPath(oldPath, name, newPath, parent);
        FavoriteDao favorites = TopGalleryDatabase.getInstance(context).favoriteDao();
        if (getStoredPaths(context).contains(oldPath)) {
            favorites.deleteFullPath(oldPath);
            favorites.insert(new TopFavorite(null, newPath, name, parent));
        }
    }

    /** Saves or removes path as a favorite, in the favorites and media tables. */
    public static void updateFavorite(Context context, String path, boolean isFavorite) {
        FavoriteDao favorites = TopGalleryDatabase.getInstance(context).favoriteDao();
        if (isFavorite) {
            favorites.insert(new TopFavorite(null, path, PathUtils.getFilenameFromPath(path), PathUtils.getParentPath(path)));
        } else {
            favorites.deleteFullPath(path);
        }
        getMediaDao(context).updateFavorite(path, isFavorite);
    }

    /** Paths stored in the favorites table. */
    public static ArrayList<String> getStoredPaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        try (Cursor cursor = TopGalleryDatabase.getInstance(context).query("SELECT full_path FROM favorites", null)) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }

    /** Makes a new file known to the MediaStore. */
    public static void addMediaPath(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /** Cached media of folder path (all media for ""), grouped for the grid, handed to callback on the main thread. */
    public static void getCachedMedia(Activity activity, String path, boolean getVideosOnly, boolean getImagesOnly,
                                      Function1<? super ArrayList<MediaEntry>, Unit> callback) {
        TaskRunner.runInBackground(() -> {
            app.helpers.MediaFetcher fetcher = new app.helpers.MediaFetcher(activity.getApplicationContext());
            ArrayList<MediaItem> media = fetcher.getFilesFrom(path, getImagesOnly, getVideosOnly);
            ArrayList<MediaEntry> grouped = fetcher.groupMedia(media, path, false);
            activity.runOnUiThread(() -> callback.invoke(grouped));
            return Unit.INSTANCE;
        });
    }

    /** Id of the newest MediaStore file. */
    public static long getLatestMediaId(Context context) {
        return latestFileValue(context, MediaStore.Files.FileColumns._ID);
    }

    /** Modification time of the newest modified MediaStore file. */
    public static long getLatestMediaModified(Context context) {
        return latestFileValue(context, MediaStore.Files.FileColumns.DATE_MODIFIED);
    }

    private static long latestFileValue(Context context, String column) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{column}, null, null, column + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception ignored) {
            // no storage access: treated as no media
        }
        return 0L;
    }

    /** Folder the file picker starts in: the last used one, else internal storage. */
    public static String getStartPath(Context context) {
        String last = getConfig(context).prefs.getString("last_filepicker_path", "");
        return last.isEmpty() ? FileUtils.getInternalStoragePath(context) : last;
    }

    /** Directories sorted by name. */
    public static ArrayList<Directory> getSortedDirectories(Context context, ArrayList<Directory> dirs) {
        ArrayList<Directory> sorted = new ArrayList<>(dirs);
        Collections.sort(sorted, (a, b) -> a.name.compareToIgnoreCase(b.name));
        return sorted;
    }

    /** The media items of list, for the dialog that shows them. */
    public static ArrayList<MediaItem> collectItems(Context context, ArrayList<?> list) {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof MediaItem) {
                items.add((MediaItem) item);
            }
        }
        return items;
    }

    /** Whether the app holds the permission with the given id (1 = read media). */
    public static boolean hasPermission(Context context, int permissionId) {
        String permission = android.os.Build.VERSION.SDK_INT >= 33
                ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.READ_EXTERNAL_STORAGE;
        return permissionId == 1 && context.checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Favorite paths, the first list of the old folders screen. */
    public static ArrayList<String> loadPrimaryItems(Context context) {
        return getStoredPaths(context);
    }

    /** Hidden folders, the second list of the old folders screen. */
    public static ArrayList<String> loadSecondaryItems(Context context) {
        return new ArrayList<>(getConfig(context).prefs.getStringSet("hidden_folders", new java.util.HashSet<>()));
    }

    /** Whether the system animator scale is on. */
    public static boolean animationsEnabled(Context context) {
        return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f;
    }

    // Toasts

    /** Shows a toast with an optional icon on the given background; called off the main thread, it shows there. */
    public static void showToast(Context context, String message, Integer icon, Drawable background, boolean isLong) {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> showToast(context, message, icon, background, isLong));
            return;
        }
        new ToastBuilder(context.getApplicationContext()).show(message, icon, background, isLong);
    }

    /** Shows a plain message toast; length 1 is long. */
    public static void showMessage(int length, Context context, String message) {
        new ToastBuilder(context.getApplicationContext()).show(message, null, null, length == 1);
    }

    /** Shows the exception's message as a failure toast. */
    public static void showErrorToast(Context context, Exception e) {
        String message = context.getString(R.string.unknown_error_occurred);
        if (e.getMessage() != null) {
            message = message + ": " + e.getMessage();
        }
        showToast(context, message, R.drawable.ic_toast_fail, context.getDrawable(R.drawable.bg_toast_red), false);
    }

    /** Starts intent, or shows a toast when no app handles it. */
    public static void launchActivityIntent(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            showErrorToast(activity, e);
        }
    }
}
