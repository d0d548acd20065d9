package extensions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import gallery.photogallery.lockgallery.bestgallery.R;
import helpers.TaskRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import models.MediaFile;

/** File jobs started from the screens: open, share, delete, recycle bin, keyboard and system bars. */
public final class FileActions {
    private FileActions() {
    }

    // Keyboard and system bars

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        activity.getWindow().getDecorView().clearFocus();
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Calls callback with the new text after each change of editText. */
    public static void onTextChangeListener(EditText editText, Function1<? super String, Unit> callback) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                callback.invoke(s.toString());
            }
        });
    }

    public static void hideSystemUI(Activity activity) {
        // The viewers' SystemUiListener counts the screen as full on these two flags.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        WindowInsetsController controller = activity.getWindow().getInsetsController();
        if (controller != null) {
            controller.hide(WindowInsets.Type.systemBars());
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    public static void showSystemUI(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        WindowInsetsController controller = activity.getWindow().getInsetsController();
        if (controller != null) {
            controller.show(WindowInsets.Type.systemBars());
        }
    }

    // Opening and sharing

    /** Content uri of path through the app's FileProvider (authority + ".provider"); a file uri goes through it too, any other uri string is parsed as it is. */
    public static Uri getFileUri(Activity activity, String path, String authority) {
        if (path.startsWith("file://")) {
            path = Uri.parse(path).getPath();
        }
        if (path.contains("://")) {
            return Uri.parse(path);
        }
        return FileProvider.getUriForFile(activity, authority + ".provider", new File(path));
    }

    /** Opens path in another app; forceChooser always shows the app chooser. */
    public static void openPath(Activity activity, String path, boolean forceChooser) {
        Uri uri = getFileUri(activity, path, activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType(activity, path, uri))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startIntent(activity, forceChooser ? Intent.createChooser(intent, null) : intent);
    }

    /** Opens path in an image editor app. */
    public static void openEditor(Activity activity, String path, boolean forceChooser) {
        Uri uri = getFileUri(activity, path, activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_EDIT).setDataAndType(uri, mimeType(activity, path, uri))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startIntent(activity, forceChooser ? Intent.createChooser(intent, null) : intent);
    }

    public static void sharePath(Activity activity, String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        share(activity, paths);
    }

    public static void share(Activity activity, ArrayList<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(getFileUri(activity, path, activity.getPackageName()));
        }
        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris.get(0))
                    .setType(mimeType(activity, paths.get(0), uris.get(0)));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    .setType("*/*");
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startIntent(activity, Intent.createChooser(intent, null));
    }

    /** Opens the system settings page of this app. */
    public static void launchSettingsAction(Activity activity) {
        startIntent(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    private static String mimeType(Activity activity, String path, Uri uri) {
        String type = path.contains("://") ? activity.getContentResolver().getType(uri) : null;
        return type != null ? type : PathUtils.getMimeType(path);
    }

    private static void startIntent(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppSettings.showErrorToast(activity, e);
        }
    }

    // Access checks

    /** Runs callback once the protected action may go on (no extra protection is set up here). */
    public static void runWithAccessCheck(Activity activity, Function0<?> callback) {
        callback.invoke();
    }

    /** Calls callback with true when the folder path may be opened (it exists and is readable). */
    public static void checkFolderAccess(Activity activity, String path, Function1<? super Boolean, ?> callback) {
        callback.invoke(new File(path).canRead());
    }

    // Deleting and the recycle bin

    /** Moves paths into the recycle bin, keeping their full path below it; callback gets true when all moved. */
    public static void moveToRecycleBin(Activity activity, ArrayList<String> paths, Function1<? super Boolean, Unit> callback) {
        TaskRunner.runInBackground(() -> {
            String bin = FileUtils.getRecycleBinPath(activity);
            boolean ok = true;
            ArrayList<String> moved = new ArrayList<>();
            ArrayList<models.MediaItem> binItems = new ArrayList<>();
            for (String path : paths) {
                File target = new File(bin + path);
                File parent = target.getParentFile();
                if ((parent != null && !parent.exists() && !parent.mkdirs()) || !moveFile(new File(path), target)) {
                    ok = false;
                } else {
                    moved.add(path);
                    moved.add(target.getAbsolutePath());
                    binItems.add(new models.MediaItem(null, target.getName(), "recycle_bin" + path, target.getParent(),
                            target.lastModified(), target.lastModified(), target.length(),
                            app.helpers.MediaFetcher.getType(path), 0, false, System.currentTimeMillis(), 0L));
                    AppSettings.getMediaDao(activity).deleteByPath(path);
                }
            }
            // the recycle bin lists the media rows with a deletion time, each at "recycle_bin" + its original path
            AppSettings.getMediaDao(activity).insertAll(binItems);
            FileUtils.rescanPaths(activity, moved, null);
            boolean result = ok;
            activity.runOnUiThread(() -> callback.invoke(result));
            return Unit.INSTANCE;
        });
    }

    /** The media row path of a file: "recycle_bin" + the original path for a file in the recycle bin, else the path. */
    public static String getRecycleBinRow(Context context, String path) {
        String bin = FileUtils.getRecycleBinPath(context);
        return path.startsWith(bin + "/") ? "recycle_bin" + path.substring(bin.length()) : path;
    }

    /** Deletes files for good; callback gets true when all were deleted. */
    public static void deleteFiles(Activity activity, ArrayList<MediaFile> files, Function1<? super Boolean, Unit> callback) {
        TaskRunner.runInBackground(() -> {
            boolean ok = true;
            ArrayList<String> paths = new ArrayList<>();
            for (MediaFile file : files) {
                ok &= deleteRecursively(new File(file.path));
                AppSettings.getMediaDao(activity).deleteByPath(getRecycleBinRow(activity, file.path));
                paths.add(file.path);
            }
            FileUtils.rescanPaths(activity, paths, null);
            boolean result = ok;
            activity.runOnUiThread(() -> callback.invoke(result));
            return Unit.INSTANCE;
        });
    }

    /** Deletes one file (a folder only when allowDeleteFolder); callback gets true on success. */
    public static void deleteFileItem(Activity activity, MediaFile file, boolean allowDeleteFolder, boolean isDeletingMultiple,
                                      Function1<? super Boolean, ?> callback) {
        TaskRunner.runInBackground(() -> {
            File f = new File(file.path);
            boolean ok = (allowDeleteFolder || !f.isDirectory()) && deleteRecursively(f);
            AppSettings.getMediaDao(activity).deleteByPath(file.path);
            ArrayList<String> paths = new ArrayList<>();
            paths.add(file.path);
            FileUtils.rescanPaths(activity, paths, null);
            if (callback != null) {
                activity.runOnUiThread(() -> callback.invoke(ok));
            }
            return Unit.INSTANCE;
        });
    }

    /** Deletes everything in the recycle bin and its media rows, then runs callback. */
    public static void emptyRecycleBin(Activity activity, Function0<?> callback) {
        TaskRunner.runInBackground(() -> {
            File bin = new File(FileUtils.getRecycleBinPath(activity));
            File[] children = bin.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
            for (models.MediaItem item : AppSettings.getMediaDao(activity).getDeletedMedia()) {
                AppSettings.getMediaDao(activity).deleteByPath(item.path);
            }
            AppSettings.directoryDao(activity).deleteDirectory("recycle_bin");
            if (callback != null) {
                activity.runOnUiThread(callback::invoke);
            }
            return Unit.INSTANCE;
        });
    }

    /** Asks before emptying the recycle bin; yes empties it and then runs callback. */
    public static void confirmEmptyRecycleBin(Activity activity, Function0<?> callback) {
        new dialogs.ConfirmationDialog(activity, activity.getString(R.string.empty_recycle_bin_confirmation), yes -> {
            emptyRecycleBin(activity, callback);
            return Unit.INSTANCE;
        });
    }

    /** Moves recycle-bin paths back to where they were deleted from, then runs callback. */
    public static void restoreRecycleBinPaths(Activity activity, List<String> paths, Function0<?> callback) {
        TaskRunner.runInBackground(() -> {
            String bin = FileUtils.getRecycleBinPath(activity);
            ArrayList<String> changed = new ArrayList<>();
            for (String path : paths) {
                if (!path.startsWith(bin)) {
                    continue;
                }
                String original = path.substring(bin.length());
                File target = new File(original);
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                if (moveFile(new File(path), target)) {
                    AppSettings.getMediaDao(activity).deleteByPath(getRecycleBinRow(activity, path));
                    changed.add(path);
                    changed.add(original);
                }
            }
            FileUtils.rescanPaths(activity, changed, null);
            if (callback != null) {
                activity.runOnUiThread(callback::invoke);
            }
            return Unit.INSTANCE;
        });
    }

    public static void restoreRecycleBinPath(Activity activity, String path, Function0<?> callback) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        restoreRecycleBinPaths(activity, paths, callback);
    }

    // Saving

    /** Opens an output stream for file and hands it to callback (null when it cannot be written). */
    public static void requestOutputStream(Activity activity, MediaFile file, Function1<? super OutputStream, ?> callback, boolean showToast) {
        try {
            File f = new File(file.path);
            File parent = f.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            callback.invoke(new FileOutputStream(f));
        } catch (IOException e) {
            if (showToast) {
                AppSettings.showErrorToast(activity, e);
            }
            callback.invoke(null);
        }
    }

    /** Lets the user pick one of the media folders, copies or moves files there, then calls callback with the folder. */
    public static void pickCopyMoveDestination(Activity activity, ArrayList<MediaFile> files, boolean isCopy,
                                               Function1<? super String, ?> callback) {
        TaskRunner.runInBackground(() -> {
            ArrayList<models.Directory> dirs = new app.helpers.MediaFetcher(activity).getDirectories();
            String[] paths = new String[dirs.size()];
            for (int i = 0; i < paths.length; i++) {
                paths[i] = dirs.get(i).path;
            }
            activity.runOnUiThread(() -> new androidx.appcompat.app.AlertDialog.Builder(activity)
                    .setItems(paths, (dialog, which) -> resolveConflicts(activity, files, paths[which], isCopy, callback))
                    .show());
            return Unit.INSTANCE;
        });
    }

    /** A name already in destination asks skip / overwrite / merge / keep both first (once, for all files). */
    private static void resolveConflicts(Activity activity, ArrayList<MediaFile> files, String destination, boolean isCopy,
                                         Function1<? super String, ?> callback) {
        for (MediaFile file : files) {
            if (new File(destination, file.name).exists()) {
                new dialogs.ConflictResolveDialog(activity, file.name, (resolution, applyToAll) -> {
                    copyMoveFiles(activity, files, destination, isCopy, resolution, callback);
                    return Unit.INSTANCE;
                });
                return;
            }
        }
        copyMoveFiles(activity, files, destination, isCopy, 1, callback);
    }

    // resolution for existing names: 1 skip, 2 overwrite, 3 merge (as overwrite for files), 4 keep both.
    private static void copyMoveFiles(Activity activity, ArrayList<MediaFile> files, String destination, boolean isCopy,
                                      int resolution, Function1<? super String, ?> callback) {
        TaskRunner.runInBackground(() -> {
            ArrayList<String> changed = new ArrayList<>();
            for (MediaFile file : files) {
                File target = new File(destination, file.name);
                if (target.exists() && resolution == 4) {
                    target = uniqueFile(target);
                } else if (target.exists() && (resolution == 1 || target.getPath().equals(file.path) || !target.delete())) {
                    continue;
                }
                try {
                    if (isCopy) {
                        java.nio.file.Files.copy(new File(file.path).toPath(), target.toPath());
                    } else if (!moveFile(new File(file.path), target)) {
                        continue;
                    }
                    changed.add(file.path);
                    changed.add(target.getAbsolutePath());
                } catch (IOException e) {
                    // this file is skipped
                }
            }
            FileUtils.rescanPaths(activity, changed, null);
            activity.runOnUiThread(() -> callback.invoke(destination));
            return Unit.INSTANCE;
        });
    }

    /** file, or the first "name(n).ext" beside it that is free. */
    public static File uniqueFile(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File candidate = file;
        for (int i = 1; candidate.exists(); i++) {
            candidate = new File(file.getParentFile(), base + "(" + i + ")" + ext);
        }
        return candidate;
    }

    /** After a move: points the media rows of files at their new folder. */
    public static void finishMove(Activity activity, String destination, ArrayList<MediaFile> files) {
        TaskRunner.runInBackground(() -> {
            for (MediaFile file : files) {
                AppSettings.updateMediaPath(activity, file.path, destination + "/" + file.name);
            }
            return Unit.INSTANCE;
        });
    }

    /** Saves the image at path rotated by degrees to newPath; callback runs on the main thread when it was saved. */
    public static void saveToFile(Activity activity, String path, String newPath, int degrees, boolean showToasts, Function0<?> callback) {
        TaskRunner.runInBackground(() -> {
            try {
                android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path);
                android.graphics.Matrix matrix = new android.graphics.Matrix();
                matrix.postRotate(degrees);
                android.graphics.Bitmap rotated = android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                try (OutputStream out = new FileOutputStream(newPath)) {
                    rotated.compress(newPath.toLowerCase().endsWith(".png") ? android.graphics.Bitmap.CompressFormat.PNG
                            : android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
                }
                ArrayList<String> paths = new ArrayList<>();
                paths.add(newPath);
                FileUtils.rescanPaths(activity, paths, null);
                if (callback != null) {
                    activity.runOnUiThread(callback::invoke);
                }
            } catch (IOException | RuntimeException e) {
                if (showToasts) {
                    activity.runOnUiThread(() -> AppSettings.showErrorToast(activity, e instanceof Exception ? (Exception) e : new Exception(e)));
                }
            }
            return Unit.INSTANCE;
        });
    }

    /** Makes sure the folders of files exist; callback gets true when they can be written. */
    public static void processFiles(Activity activity, ArrayList<MediaFile> files, boolean showToast, Function1<? super Boolean, ?> callback) {
        boolean ok = true;
        for (MediaFile file : files) {
            File parent = new File(file.path).getParentFile();
            ok &= parent != null && (parent.exists() || parent.mkdirs()) && parent.canWrite();
        }
        callback.invoke(ok);
    }

    /** Makes the MediaStore scan path (and what is below it). */
    public static void processPath(Activity activity, String path) {
        FileUtils.scanPathRecursively(activity, path, null);
    }

    /** Hides the keyboard before the slideshow viewer opens. */
    public static void prepareSlideshow(Activity activity) {
        hideKeyboard(activity);
    }

    /** Makes the MediaStore list the saved paths. */
    public static void handleSelectedPaths(Activity activity, ArrayList<String> paths) {
        for (String path : paths) {
            AppSettings.addMediaPath(activity, path);
        }
    }

    /** Opens the options (settings) screen. */
    public static void performOptionAction(Activity activity) {
        activity.startActivity(new Intent(activity, gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity.class));
    }

    /** Opens the system page of the app's permissions. */
    public static void performPolicyAction(Activity activity) {
        launchSettingsAction(activity);
    }

    // File helpers

    static boolean moveFile(File source, File target) {
        if (source.renameTo(target)) {
            return true;
        }
        try {
            java.nio.file.Files.copy(source.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return source.delete();
        } catch (IOException e) {
            return false;
        }
    }

    static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
