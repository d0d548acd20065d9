/*
 * Routes callbacks from several Android and ExoPlayer listener interfaces through one class,
 * choosing its behaviour by an integer kind and a target object given at construction. Content
 * committed by an input method is forwarded to a View as received content. Refresh gestures reload
 * media in one of two activities. Audio sink errors are forwarded to audio listeners. A fixed
 * FileDataSource is returned as the data source. Menu clicks run per-screen actions: adding
 * folders, copying, moving, printing, renaming, restoring, setting wallpaper, slideshows,
 * favorites, properties and rotation. Each callback casts target to the type that its kind
 * expects, so a mismatched kind and target fail with a ClassCastException.
 */
package app.menu;

import android.app.Application;
import android.content.ClipData;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.PopupMenu;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import utils.ArrayUtils;

import toast.ToastBuilder;

import models.ChoiceItem;
import models.MediaItem;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopHiddenFoldersActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopRopIncludedFoldersActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;

import java.util.ArrayList;

import app.gallery.ui.ShowAllRefreshAction;
import app.gallery.ui.SlideshowAction;
import app.gallery.ui.ReloadLambda;
import app.gallery.ui.FolderPickerDialog;
import app.gallery.ui.BaseActivity;
import app.gallery.ui.FavoriteToggleTask;
import app.gallery.ui.FilePickerCallback;
import app.gallery.ui.ThumbnailLoadListener;
import app.gallery.ui.OnePictureSetWallpaperAction;
import app.gallery.ui.CopyMoveCallback;
import app.gallery.ui.RenameDialog;

import adapter.CopyAction;
import adapter.RestoreBinAction;
import adapter.FavoriteToggleAction;
import app.gallery.adapter.GridItemAdapter;
import adapter.HideAction;
import adapter.MoveAction;
import adapter.RenameAction;

import dialogs.FilePickerDialog;
import dialogs.PropertiesDialog;
import dialogs.RadioGroupDialog;
import dialogs.SlideshowDialog;

import extensions.FileActions;
import extensions.AppSettings;
import extensions.FileUtils;
import extensions.PathUtils;

import search.ui.ImageEditor;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import androidx.core.content.ContextCompat;

import helpers.TaskRunner;
import helpers.Config;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;

import com.google.android.exoplayer2.util.ListenerSet;

import androidx.print.PrintHelper;

public final class ActionHandler implements androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener, ListenerSet.Event,
        Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener, PopupMenu.OnMenuItemClickListener,
        DataSource.Factory {
    /**
     * onRefresh treats 5 as TopMediaActivity and any other value as TopMediaRecentActivity.
     * onMenuItemClick handles 4, 7, 8 and 9 and sends every other value to the GridItemAdapter
     * branch.
     */
    public final int kind;
    /**
     * Its type depends on the callback: a View, an activity, an adapter, an Exception or a
     * FileDataSource.
     */
    public final java.lang.Object target;

    public ActionHandler(int kind, java.lang.Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Turns committed input-method content into a ContentInfoCompat and offers it to the target
     * View. It returns false only when the permission request fails or the view leaves part of the
     * content unaccepted.
     */
    @Override
    public final boolean onCommitContent(androidx.core.view.inputmethod.InputContentInfoCompat inputContentInfoCompat, int flags, Bundle opts) {
        final View targetView = (View) target;
        // Bit 1 is the flag asking for temporary read permission on the content URI. Before API 25
        // that permission is not requested here.
        if (android.os.Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            android.view.inputmethod.InputContentInfo inputContentInfo = (android.view.inputmethod.InputContentInfo) inputContentInfoCompat.unwrap();
            // The extra goes into a new Bundle, so the caller's bundle is not modified.
            if (opts == null) opts = new Bundle();
            else opts = new Bundle(opts);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // The clip carries the content description and a single item holding the content URI; the
        // link URI travels separately on the builder.
        android.content.ClipData clip = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        ContentInfoCompat.Builder contentInfoBuilder;
        if (Build.VERSION.SDK_INT >= 31) {
            // Source 2 marks the content as coming from an input method.
            contentInfoBuilder = new ContentInfoCompat.Builder(clip, 2);
        } else {
            contentInfoBuilder = new ContentInfoCompat.Builder(clip, 2);
        }
        contentInfoBuilder.setLinkUri(inputContentInfoCompat.getLinkUri());
        contentInfoBuilder.setExtras(opts);
        // performReceiveContent returns the part the view did not consume, so null means
        // everything was accepted.
        return ViewCompat.performReceiveContent(targetView, contentInfoBuilder.build()) == null;
    }

    @Override
    public final void onRefresh() {
        switch (kind) {
            case 5:
                ((TopMediaActivity) target).refreshMedia();
                break;
            default:
                ((TopMediaRecentActivity) target).refreshMedia();
                break;
        }
    }

    /**
     * target holds the audio sink error, and each listener that ListenerSet hands in receives it.
     */
    @Override
    public final void invoke(Object listener) {
        Exception error = (Exception) target;
        ((AudioRendererEventListener) listener).onAudioSinkError(error);
    }

    /**
     * Returns the same FileDataSource instance on every call instead of creating a new one.
     */
    @Override
    public final DataSource createDataSource() {
        return (FileDataSource) target;
    }

    /**
     * Returns whether the click was consumed. In branches 4, 7 and 8 an unmatched id gives false,
     * and the default branch returns false for unknown ids.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean handled = true;
        switch (kind) {
            case 4: {
                TopHiddenFoldersActivity activity = (TopHiddenFoldersActivity) target;
                if (menuItem.getItemId() == R.id.add_folder) {
                    // Starts the picker at the last path saved in preferences, or at the empty
                    // string when none is stored.
                    String path = AppSettings.getConfig(activity).prefs.getString("last_filepicker_path", "");
                    boolean showHidden = AppSettings.getConfig(activity).getShowHidden();
                    FilePickerCallback callback = new FilePickerCallback(activity);
                    new FilePickerDialog(activity, path, showHidden, false, true, callback, 448);
                } else {
                    handled = false;
                }
                return handled;
            }
            case 7: {
                TopRopIncludedFoldersActivity activity = (TopRopIncludedFoldersActivity) target;
                if (menuItem.getItemId() == R.id.add_folder) {
                    activity.addFolder(new FolderPickerDialog(activity));
                } else {
                    handled = false;
                }
                return handled;
            }
            case 8: {
                TopViewPagerOnePictureActivity activity = (TopViewPagerOnePictureActivity) target;
                switch (menuItem.getItemId()) {
                    case R.id.bottom_viewpager_menu_copy_to:
                        // The boolean tells CopyMoveCallback to copy (true) or move (false); both
                        // run only after the access check in runWithAccessCheck.
                        FileActions.runWithAccessCheck(activity, new CopyMoveCallback(activity, true));
                        break;
                    case R.id.bottom_viewpager_menu_move_to:
                        FileActions.runWithAccessCheck(activity, new CopyMoveCallback(activity, false));
                        break;
                    case R.id.bottom_viewpager_menu_open_with:
                        FileActions.openPath(activity, activity.getCurrentPath(), true);
                        break;
                    // Loads the current image as a bitmap no larger than 4096 on its longest side
                    // and hands it, with the configured PrintHelper, to ThumbnailLoadListener.
                    case R.id.bottom_viewpager_menu_print: {
                        String path = activity.getCurrentPath();
                        PrintHelper printer = new PrintHelper(activity);
                        printer.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                        try {
                            Point point = PathUtils.getImageResolution(activity, path);
                            // When the resolution cannot be read, an error toast is shown and no
                            // print is started.
                            if (point == null) {
                                Application application = activity.getApplication();
                                ToastBuilder toastBuilder = new ToastBuilder(application);
                                String message = activity.getString(R.string.unknown_error_occurred);
                                Integer icon = R.drawable.ic_toast_fail;
                                Application application1 = activity.getApplication();
                                toastBuilder.show(message, icon, ContextCompat.getDrawable(application1, R.drawable.bg_toast_red), false);
                                break;
                            }
                            int x = point.x;
                            int y = point.y;
                            // Limits the size to 4096 while keeping the aspect ratio. 8000x6000
                            // gives a factor of about 1.95 and becomes 4096x3072. The larger side
                            // picks the factor, so 5000x10000 becomes 2048x4096.
                            if (x >= 4096 && x >= y) {
                                y = (int) (y / (x / 4096.0F));
                                x = 4096;
                            } else if (y >= 4096) {
                                x = (int) (x / (y / 4096.0F));
                                y = 4096;
                            }
                            // Both the memory cache and the disk cache are skipped, so the bitmap
                            // is decoded from the file at the computed size.
                            BaseRequestOptions baseOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                            RequestOptions options = (RequestOptions) baseOptions;
                            com.bumptech.glide.Glide.with(activity).asBitmap().load(path).apply(options)
                                    .listener(new ThumbnailLoadListener(activity, printer, path)).submit(x, y);
                            // Every path through the try and catch ends in break, so the print
                            // case never falls through into rename.
                            break;
                        } catch (Exception e) {
                            // Any exception while preparing the print ends this case with an
                            // error toast.
                            AppSettings.showErrorToast(activity, e);
                            break;
                        }
                    }
                    case R.id.bottom_viewpager_menu_rename:
                        new RenameDialog(activity).show();
                        break;
                    case R.id.bottom_viewpager_menu_restore_file:
                        FileActions.restoreRecycleBinPath(activity, activity.getCurrentPath(), new ReloadLambda(activity));
                        break;
                    case R.id.bottom_viewpager_menu_set_as: {
                        // The ids 1, 2 and 3 stand for home screen, lock screen, and both. The
                        // chosen id goes to OnePictureSetWallpaperAction through the radio dialog.
                        ChoiceItem[] choices = new ChoiceItem[3];
                        choices[0] = new ChoiceItem(1, activity.getString(R.string.home_screen));
                        choices[1] = new ChoiceItem(2, activity.getString(R.string.lock_screen));
                        choices[2] = new ChoiceItem(3, activity.getString(R.string.home_and_lock_screen));
                        ArrayList list = ArrayUtils.arrayListOf(choices);
                        OnePictureSetWallpaperAction wallpaperAction = new OnePictureSetWallpaperAction(activity);
                        new RadioGroupDialog(activity, list, wallpaperAction);
                        break;
                    }
                    case R.id.bottom_viewpager_menu_slideshow: {
                        SlideshowAction slideshowAction = new SlideshowAction(activity);
                        new SlideshowDialog(activity, slideshowAction);
                        break;
                    }
                    default:
                        handled = false;
                        break;
                }
                return handled;
            }
            case 9: {
                TopViewPagerShowAllActivity activity = (TopViewPagerShowAllActivity) target;
                // When no medium is shown, handled stays true, so the click is still reported as
                // consumed even though nothing runs.
                if (activity.getCurrentMedium() != null) {
                    switch (menuItem.getItemId()) {
                        case R.id.top_viewpager_menu_add_to_favorites:
                        case R.id.top_viewpager_menu_remove_from_favorites: {
                            MediaItem medium = activity.getCurrentMedium();
                            if (medium == null) {
                                break;
                            }
                            // Both menu ids share this code: the flag is flipped in memory first,
                            // and the background task then receives the updated medium.
                            medium.isFavorite ^= true;
                            TaskRunner.runInBackground(new FavoriteToggleTask(activity, medium));
                            break;
                        }
                        case R.id.top_viewpager_menu_properties:
                            if (activity.getCurrentMedium() != null) {
                                String path = activity.getCurrentPath();
                                new PropertiesDialog(activity, path, false);
                            }
                            break;
                        case R.id.top_viewpager_menu_rotate_right: {
                            String path = activity.getCurrentPath();
                            // When writing needs permission, the rotation is handed to
                            // ShowAllRefreshAction with 90 degrees, to run after access is
                            // granted, and nothing rotates now.
                            if (FileUtils.needsWritePermission(activity, path)) {
                                activity.handlePathAccess(path, new ShowAllRefreshAction(activity, 90));
                                break;
                            }
                            ImageEditor editor = activity.getCurrentImageEditor();
                            if (editor != null) {
                                editor.rotateBy(90);
                            }
                            // Runs even when there is no image editor, so the screen updates
                            // either way.
                            activity.updateAfterRotation();
                            break;
                        }
                        default:
                            handled = false;
                            break;
                    }
                }
                return handled;
            }
            default: {
                GridItemAdapter adapter = (GridItemAdapter) target;
                int itemId = menuItem.getItemId();
                BaseActivity activity = adapter.activity;
                // Set only by the add and remove favorite cases, which break to the shared
                // background run below. Every other case returns early, so favoriteAction is
                // always assigned when that line is reached.
                FavoriteToggleAction favoriteAction;
                switch (itemId) {
                    case R.id.bottom_media_cab_add_to_favorites:
                        favoriteAction = new FavoriteToggleAction(adapter, true);
                        break;
                    case R.id.bottom_media_cab_best_hide_files:
                        FileActions.runWithAccessCheck(activity, new HideAction(adapter));
                        return handled;
                    case R.id.bottom_media_cab_copy_to: {
                        // The copy destination is always the public DCIM directory, and access to
                        // that path is checked before CopyAction runs.
                        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                .toString();
                        CopyAction copyAction = new CopyAction(adapter, path, true);
                        adapter.activity.handlePathAccess(path, copyAction);
                        return handled;
                    }
                    case R.id.bottom_media_cab_edit: {
                        String path = adapter.getFirstSelectedPath();
                        if (path == null) {
                            return handled;
                        }
                        FileActions.openEditor(activity, path, false);
                        return handled;
                    }
                    case R.id.bottom_media_cab_move_to: {
                        MoveAction moveAction = new MoveAction(adapter, false);
                        FileActions.runWithAccessCheck(adapter.activity, moveAction);
                        return handled;
                    }
                    case R.id.bottom_media_cab_properties: {
                        int size = adapter.selectedKeys.size();
                        Config config = adapter.config;
                        // With zero or one item selected, the single-path dialog is used, and
                        // nothing opens if no path is found. Two or more items open the dialog for
                        // the whole list.
                        if (size <= 1) {
                            String path = adapter.getFirstSelectedPath();
                            if (path == null) {
                                return handled;
                            }
                            boolean showHidden = config.getShowHidden();
                            new PropertiesDialog(activity, path, showHidden);
                            return handled;
                        }
                        ArrayList<String> paths = adapter.getSelectedPaths();
                        boolean showHidden = config.getShowHidden();
                        new PropertiesDialog(activity, paths, showHidden);
                        return handled;
                    }
                    case R.id.bottom_media_cab_remove_from_favorites:
                        favoriteAction = new FavoriteToggleAction(adapter, false);
                        break;
                    case R.id.bottom_media_cab_rename:
                        FileActions.runWithAccessCheck(activity, new RenameAction(adapter));
                        return handled;
                    case R.id.bottom_media_cab_restore_recycle_bin_files:
                        FileActions.restoreRecycleBinPaths(activity, adapter.getSelectedPaths(), new RestoreBinAction(adapter));
                        return handled;
                    default:
                        // Unknown ids are reported as not handled, so other menu listeners can
                        // still receive them.
                        return false;
                }
                // Reached only from the add or remove favorite cases; true or false chooses
                // whether the selected items are marked or unmarked.
                TaskRunner.runInBackground(favoriteAction);
                return handled;
            }
        }
    }
}
