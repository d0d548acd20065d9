/*
 * Routes many kinds of UI and player callbacks to the object held in `fragment`, casting it to
 * whatever type each callback needs. ExoPlayer events, data-source requests, pull-to-refresh,
 * permission results, navigation-drawer picks, and toolbar or popup menu clicks all enter through
 * this one class. Each override casts `fragment` to its own type, so an instance only works for
 * the callbacks that match the object it was built with; any other call throws ClassCastException.
 * Menu clicks also read `kind`, which picks the screen whose menu is handled, and the work then
 * goes to dialogs, `FileActions` helpers, background tasks or Glide loads.
 */
package app.gallery

import adapters.BulkRenameCallback
import app.adapters.DirectoryAdapter
import adapters.FolderPropertiesCallback
import adapters.FolderRenameCallback
import adapters.RecycleBinEmptiedCallback
import android.Manifest
import android.content.Intent
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.PopupMenu
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.content.ContextCompat
import app.gallery.ui.BaseActivity as BaseActivity2
import app.gallery.ui.CopyMoveCallback
import app.gallery.ui.FavoriteToggleTask
import app.gallery.ui.FolderPickerCallback
import app.gallery.ui.GlideImageLoadListener
import app.gallery.ui.ImageLoadListener
import app.gallery.ui.RenameDialogSingle
import app.gallery.ui.RestoreCallback
import app.gallery.ui.RotateCallback
import app.gallery.ui.ViewPagerSetWallpaperAction
import app.gallery.ui.ShowAllRenameAction
import app.gallery.ui.ShowAllRestoreCallback
import app.gallery.ui.SlideshowCallbackAll
import app.gallery.ui.TopViewPagerRecentFavoriteTask
import app.gallery.ui.TopViewPagerShowAllTask
import app.gallery.ui.ViewPagerSlideshowInit
import com.google.android.material.navigation.NavigationView
import dialogs.BulkRenameDialog
import dialogs.FilePickerDialog
import dialogs.PropertiesDialog
import dialogs.RadioGroupDialog
import dialogs.SlideshowDialog
import extensions.AppSettings
import extensions.FileActions
import extensions.FileUtils
import extensions.PathUtils
import gallery.photogallery.lockgallery.bestgallery.R
import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopExcludedFoldersActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopPermissionRequiredActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopVideoPlayerActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity
import gallery.photogallery.lockgallery.bestgallery.views.TopMyGridLayoutManager
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView
import helpers.TaskRunner
import java.io.File
import models.ChoiceItem
import models.MediaItem
import search.ui.ColumnCountCallback
import search.ui.EmptyRecycleBinCallback
import search.ui.GalleryFragment
import search.ui.RestoreAllCallback
import toast.ToastBuilder

/**
 * `kind` is read only by onMenuItemClick, where 3, 5, 7, 8, 9 and 10 pick a screen-specific branch
 * and any other value makes `fragment` be treated as a DirectoryAdapter; every other override
 * ignores `kind` and relies on `fragment` alone.
 */
class MenuActionDispatcher(
    val kind: Int,
    val fragment: Any
) : com.google.android.exoplayer2.util.ListenerSet.Event<Any>,
    NavigationView.OnNavigationItemSelectedListener,
    Toolbar.OnMenuItemClickListener,
    ActivityResultCallback<Any?>,
    com.google.android.exoplayer2.upstream.DataSource.Factory,
    PopupMenu.OnMenuItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * ListenerSet calls this once per registered listener, so `o0` must be a Player.Listener and
     * `fragment` must be the PlaybackException being reported; each listener receives the same
     * exception object.
     */
    override fun invoke(o0: Any) {
        (o0 as com.google.android.exoplayer2.Player.Listener).onPlayerError(fragment as com.google.android.exoplayer2.PlaybackException)
    }

    /**
     * Hands back the FileDataSource held in `fragment` itself, so every call to this factory
     * returns that same instance rather than building a new one.
     */
    override fun createDataSource(): com.google.android.exoplayer2.upstream.DataSource {
        val dataSource = fragment as com.google.android.exoplayer2.upstream.FileDataSource
        return dataSource
    }

    /**
     * Pull-to-refresh goes straight to the GalleryFragment's own media reload; no state is kept
     * here.
     */
    override fun onRefresh() {
        val fragment = fragment as GalleryFragment
        fragment.refreshMedia()
    }

    /**
     * `result` is the map from a multiple-permission request. Only when both READ_MEDIA_IMAGES and
     * READ_MEDIA_VIDEO map to true, and the activity is not already finishing, does it open
     * MainActivity and close itself; a missing key or a false value leaves the user on the
     * permission screen.
     */
    override fun onActivityResult(result: Any?) {
        val activity = fragment as TopPermissionRequiredActivity
        val resultMap = result as Map<*, *>
        if (!activity.isFinishing && (resultMap[Manifest.permission.READ_MEDIA_IMAGES] == true) && (resultMap[Manifest.permission.READ_MEDIA_VIDEO] == true)) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }

    /**
     * Handles the library bottom-sheet menu on MainActivity. Each branch does nothing when
     * `libraryFragment` is null, but the sheet is always dismissed and the event always reported
     * as handled, even for unknown item ids.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val activity = fragment as MainActivity
        when (item.itemId) {
            R.id.column_count -> {
                val fragment = activity.libraryFragment
                if (fragment != null) {
                    val arrayList = ArrayList<ChoiceItem>()
                    // Offers exactly five choices, 2 through 6 inclusive; each choice id equals
                    // its column count and its label is the plural string for that number, so
                    // picking id 4 means four columns.
                    for (i2 in 2..6) {
                        arrayList.add(ChoiceItem(i2, fragment.resources.getQuantityString(R.plurals.column_counts, i2, i2)))
                    }
                    val gridLayoutManager = (fragment.findCachedViewById(R.id.media_grid) as TopMyRecyclerView).layoutManager as TopMyGridLayoutManager
                    // The current span count is passed both as the preselected radio choice and to
                    // ColumnCountCallback, so the callback knows the count before the change.
                    val oldCount = gridLayoutManager.spanCount
                    val baseActivity = fragment.activity as BaseActivity2
                    RadioGroupDialog(baseActivity, arrayList, oldCount, ColumnCountCallback(oldCount, fragment))
                }
            }
            R.id.empty_recycle_bin -> {
                val fragment = activity.libraryFragment
                if (fragment != null) {
                    val baseActivity = fragment.activity as BaseActivity2
                    FileActions.emptyRecycleBin(baseActivity, EmptyRecycleBinCallback(fragment))
                }
            }
            R.id.restore_all_files -> {
                val fragment = activity.libraryFragment
                if (fragment != null) {
                    val paths = ArrayList<String>()
                    // Gathers the path of every MediaItem in the shared static list on
                    // TopMediaActivity; elements of any other type are skipped, so an empty or
                    // MediaItem-free list yields an empty path list.
                    val iterator = TopMediaActivity.mediaItems.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next is MediaItem) {
                            paths.add(next.path)
                        }
                    }
                    val baseActivity = fragment.activity as BaseActivity2
                    FileActions.restoreRecycleBinPaths(baseActivity, paths, RestoreAllCallback(fragment))
                }
            }
        }
        // The `!!` throws if the sheet is null, and since this runs after the `when`, every branch
        // above depends on the sheet existing.
        activity.libraryMenuSheet!!.dismiss()
        return true
    }

    /**
     * Shared by Toolbar and PopupMenu clicks. Returning true marks a click as consumed; false for
     * unrecognised ids lets the menu system continue with its default handling.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.itemId
        val fragment = fragment

        when (kind) {

            // ─────────────────────────────────────────────────────────────────
            // 3 — TopExcludedFoldersActivity
            // ─────────────────────────────────────────────────────────────────
            3 -> {
                val activity = fragment as TopExcludedFoldersActivity
                return when (itemId) {
                    R.id.add_folder -> {
                        // Opens a folder picker at the app's start path and shows hidden entries
                        // according to the saved config; the chosen folder is delivered to
                        // FolderPickerCallback.
                        val startDir = AppSettings.getStartPath(activity)
                        val showHidden = AppSettings.getConfig(activity).showHidden
                        val callback = FolderPickerCallback(activity)
                        FilePickerDialog(activity, startDir, showHidden, false, true, callback)
                        true
                    }
                    else -> false
                }
            }

            // ─────────────────────────────────────────────────────────────────
            // 5 — TopVideoPlayerActivity
            // ─────────────────────────────────────────────────────────────────
            5 -> {
                val activity = fragment as TopVideoPlayerActivity
                return when (itemId) {
                    R.id.menu_open_with -> {
                        // `videoUri!!` throws when no video URI is set; open and share both pass
                        // its string form, not the Uri object.
                        FileActions.openPath(activity, activity.videoUri!!.toString(), true)
                        true
                    }
                    R.id.menu_share -> {
                        FileActions.sharePath(activity, activity.videoUri!!.toString())
                        true
                    }
                    else -> false
                }
            }

            // ─────────────────────────────────────────────────────────────────
            // 7 — TopViewPagerActivity
            // ─────────────────────────────────────────────────────────────────
            7 -> {
                val activity = fragment as TopViewPagerActivity
                return when (itemId) {
                    R.id.bottom_viewpager_menu_rename -> {
                        RenameDialogSingle(activity).invoke()
                        true
                    }
                    R.id.bottom_viewpager_menu_copy_to -> {
                        // Copy and move differ only in the flag given to CopyMoveCallback (true
                        // for copy, false for move); runWithAccessCheck decides when that callback
                        // runs.
                        FileActions.runWithAccessCheck(activity, CopyMoveCallback(activity, true))
                        true
                    }
                    R.id.bottom_viewpager_menu_move_to -> {
                        FileActions.runWithAccessCheck(activity, CopyMoveCallback(activity, false))
                        true
                    }
                    R.id.bottom_viewpager_menu_set_as -> {
                        // Choice ids 1, 2 and 3 stand for home screen, lock screen and both;
                        // ViewPagerSetWallpaperAction receives whichever id the user selects.
                        val list = arrayListOf(
                            ChoiceItem(1, activity.getString(R.string.home_screen)),
                            ChoiceItem(2, activity.getString(R.string.lock_screen)),
                            ChoiceItem(3, activity.getString(R.string.home_and_lock_screen))
                        )
                        RadioGroupDialog(activity, list, ViewPagerSetWallpaperAction(activity))
                        true
                    }
                    R.id.bottom_viewpager_menu_open_with -> {
                        FileActions.openPath(activity, activity.getCurrentPath(), true)
                        true
                    }
                    R.id.bottom_viewpager_menu_slideshow -> {
                        SlideshowDialog(activity, ViewPagerSlideshowInit(activity))
                        true
                    }
                    R.id.bottom_viewpager_menu_print -> {
                        // The current path is read once here and used for both the resolution
                        // lookup and the Glide load, so both refer to the same file.
                        val path = activity.getCurrentPath()
                        val printHelper = androidx.print.PrintHelper(activity)
                        printHelper.scaleMode = androidx.print.PrintHelper.SCALE_MODE_FIT
                        try {
                            val bounds = PathUtils.getImageResolution(activity, path)
                            // When the resolution cannot be read, a red failure toast is shown and
                            // the click is still reported as handled; the `return true` leaves
                            // onMenuItemClick directly.
                            if (bounds == null) {
                                val toastBuilder = ToastBuilder(activity.application)
                                val errorMessage = activity.getString(R.string.unknown_error_occurred)
                                val errorIcon = R.drawable.ic_toast_fail
                                val errorStyle = ContextCompat.getDrawable(activity.application, R.drawable.bg_toast_red)
                                toastBuilder.show(errorMessage, errorIcon, errorStyle, false)
                                return true
                            }
                            // Scale the image so neither side exceeds the maximum print size
                            val finalWidth = bounds.x
                            var finalHeight = bounds.y
                            // Decides the size Glide decodes the image at before handing it to
                            // printHelper. The larger side is capped. For 8000x6000: 8000/4096 =
                            // 1.953125, so the height becomes 6000/1.953125 = 3072 and the width
                            // stays 4096. For 3000x8192: 8192/4096 = 2, giving 1500x4096. Images
                            // smaller than 4096 on both sides keep their own size.
                            val maxSize = 4096
                            // `resizedWidth` starts at the cap and keeps that value only in the
                            // first branch, where the width is the side being capped.
                            var resizedWidth = maxSize
                            // When width equals height and both reach the cap, this first branch
                            // wins: 5000x5000 gives 5000/(5000/4096) = 4096, so the result is
                            // 4096x4096.
                            if (finalWidth >= maxSize && finalWidth >= finalHeight) {
                                finalHeight = (finalHeight / (finalWidth / maxSize.toFloat())).toInt()
                            } else if (finalHeight >= maxSize) {
                                resizedWidth = (finalWidth / (finalHeight / maxSize.toFloat())).toInt()
                                finalHeight = maxSize
                            } else {
                                resizedWidth = finalWidth
                            }
                            // The bitmap is kept out of Glide's memory and disk caches. `submit`
                            // is asynchronous, so the work done after decoding happens in
                            // GlideImageLoadListener, which is given the PrintHelper and path.
                            val options = com.bumptech.glide.request.RequestOptions().skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            val glideLoader = com.bumptech.glide.Glide.with(activity)
                            glideLoader.asBitmap().load(path).apply(options)
                                .listener(GlideImageLoadListener(activity, printHelper, path))
                                .submit(resizedWidth, finalHeight)
                        } catch (e: Exception) {
                            AppSettings.showErrorToast(activity, e)
                        }
                        true
                    }
                    R.id.bottom_viewpager_menu_restore_file -> {
                        // Restores the file shown in the pager from the recycle bin;
                        // RestoreCallback handles what happens afterwards.
                        FileActions.restoreRecycleBinPath(activity, activity.getCurrentPath(), RestoreCallback(activity))
                        true
                    }
                    else -> false
                }
            }

            // ─────────────────────────────────────────────────────────────────
            // 8 — TopViewPagerOnePictureActivity
            // ─────────────────────────────────────────────────────────────────
            8 -> {
                val activity = fragment as TopViewPagerOnePictureActivity
                // With no current medium, every click, including unknown ids, is consumed without
                // any action, so the `else -> false` below is reached only when a medium exists.
                if (activity.getCurrentMedium() == null) return true
                return when (itemId) {
                    R.id.top_viewpager_menu_add_to_favorites,
                    R.id.top_viewpager_menu_remove_from_favorites -> {
                        // Both favourite ids share one branch. The flag is flipped on the
                        // in-memory item first, so FavoriteToggleTask receives the item already
                        // holding its new value and runs off the main thread.
                        val item = activity.getCurrentMedium()
                        if (item != null) {
                            item.isFavorite = !item.isFavorite
                            TaskRunner.runInBackground(FavoriteToggleTask(activity, item))
                        }
                        true
                    }
                    R.id.top_viewpager_menu_properties -> {
                        if (activity.getCurrentMedium() != null) {
                            val path = activity.getCurrentPath()
                            // Opens properties for the single current path; the list-based
                            // PropertiesDialog constructor is used in the bottom-CAB branch.
                            PropertiesDialog(activity, path, false)
                        }
                        true
                    }
                    R.id.top_viewpager_menu_rotate_right -> {
                        val path = activity.getCurrentPath()
                        // When the path needs write access, the 90-degree rotation is deferred to
                        // RotateCallback through handlePathAccess. Otherwise it rotates at once;
                        // if no image editor is present, the rotation is skipped but
                        // updateAfterRotation still runs.
                        if (FileUtils.needsWritePermission(activity, path)) {
                            activity.handlePathAccess(path, RotateCallback(activity, 90))
                        } else {
                            activity.getCurrentImageEditor()?.rotateBy(90)
                            activity.updateAfterRotation()
                        }
                        true
                    }
                    else -> false
                }
            }

            // ─────────────────────────────────────────────────────────────────
            // 9 — TopViewPagerRecentActivity
            // ─────────────────────────────────────────────────────────────────
            9 -> {
                // Same handling as kind 8, except the favourite change runs through
                // TopViewPagerRecentFavoriteTask.
                val activity = fragment as TopViewPagerRecentActivity
                if (activity.getCurrentMedium() == null) return true
                return when (itemId) {
                    R.id.top_viewpager_menu_add_to_favorites,
                    R.id.top_viewpager_menu_remove_from_favorites -> {
                        val item = activity.getCurrentMedium()
                        if (item != null) {
                            item.isFavorite = !item.isFavorite
                            // As in kind 8, the flag is flipped before the background task starts,
                            // so the task sees the new value.
                            TaskRunner.runInBackground(TopViewPagerRecentFavoriteTask(activity, item))
                        }
                        true
                    }
                    R.id.top_viewpager_menu_properties -> {
                        if (activity.getCurrentMedium() != null) {
                            val path = activity.getCurrentPath()
                            PropertiesDialog(activity, path, false)
                        }
                        true
                    }
                    R.id.top_viewpager_menu_rotate_right -> {
                        val path = activity.getCurrentPath()
                        if (FileUtils.needsWritePermission(activity, path)) {
                            // Rotation follows the same rule as kind 8: deferred through
                            // RotateCallback when write access is needed, applied immediately
                            // otherwise.
                            activity.handlePathAccess(path, RotateCallback(activity, 90))
                        } else {
                            activity.getCurrentImageEditor()?.rotateBy(90)
                            activity.updateAfterRotation()
                        }
                        true
                    }
                    else -> false
                }
            }

            // ─────────────────────────────────────────────────────────────────
            // 10 — TopViewPagerShowAllActivity
            // ─────────────────────────────────────────────────────────────────
            10 -> {
                // Mirrors kind 7 with show-all variants: ShowAllRenameAction for rename,
                // SetAsChoiceCallback for the wallpaper choice, ShowAllRestoreCallback for
                // restore, SlideshowCallbackAll for slideshow and ImageLoadListener for printing.
                val activity = fragment as TopViewPagerShowAllActivity
                return when (itemId) {
                    R.id.bottom_viewpager_menu_rename -> {
                        ShowAllRenameAction(activity).invoke()
                        true
                    }
                    R.id.bottom_viewpager_menu_copy_to -> {
                        // As in kind 7, only the CopyMoveCallback flag separates copy (true) from
                        // move (false).
                        FileActions.runWithAccessCheck(activity, CopyMoveCallback(activity, true))
                        true
                    }
                    R.id.bottom_viewpager_menu_move_to -> {
                        FileActions.runWithAccessCheck(activity, CopyMoveCallback(activity, false))
                        true
                    }
                    R.id.bottom_viewpager_menu_set_as -> {
                        // The choice ids 1 to 3 must match what SetAsChoiceCallback expects.
                        val list = arrayListOf(
                            ChoiceItem(1, activity.getString(R.string.home_screen)),
                            ChoiceItem(2, activity.getString(R.string.lock_screen)),
                            ChoiceItem(3, activity.getString(R.string.home_and_lock_screen))
                        )
                        RadioGroupDialog(activity, list, actions.SetAsChoiceCallback(activity))
                        true
                    }
                    R.id.bottom_viewpager_menu_restore_file -> {
                        // Restores the current file from the recycle bin; ShowAllRestoreCallback
                        // receives the outcome.
                        FileActions.restoreRecycleBinPath(activity, activity.getCurrentPath(), ShowAllRestoreCallback(activity))
                        true
                    }
                    R.id.bottom_viewpager_menu_open_with -> {
                        FileActions.openPath(activity, activity.getCurrentPath(), true)
                        true
                    }
                    R.id.bottom_viewpager_menu_slideshow -> {
                        SlideshowDialog(activity, SlideshowCallbackAll(activity))
                        true
                    }
                    R.id.bottom_viewpager_menu_print -> {
                        val path = activity.getCurrentPath()
                        val printHelper = androidx.print.PrintHelper(activity)
                        printHelper.scaleMode = androidx.print.PrintHelper.SCALE_MODE_FIT
                        try {
                            val bounds = PathUtils.getImageResolution(activity, path)
                            // An unreadable resolution ends in the same red toast as kind 7, and
                            // the click is still consumed.
                            if (bounds == null) {
                                val toastBuilder = ToastBuilder(activity.application)
                                val errorMessage = activity.getString(R.string.unknown_error_occurred)
                                val errorIcon = R.drawable.ic_toast_fail
                                val errorStyle = ContextCompat.getDrawable(activity.application, R.drawable.bg_toast_red)
                                toastBuilder.show(errorMessage, errorIcon, errorStyle, false)
                                return true
                            }
                            // Scale the image so neither side exceeds the maximum print size
                            val finalWidth = bounds.x
                            var finalHeight = bounds.y
                            // Same capping as kind 7. For a 5000x6000 image the height is the
                            // larger side, so the second branch runs: 6000/4096 = 1.46484375 and
                            // 5000/1.46484375 = 3413.33, truncated to 3413, giving 3413x4096.
                            val maxSize = 4096
                            var resizedWidth = maxSize
                            if (finalWidth >= maxSize && finalWidth >= finalHeight) {
                                finalHeight = (finalHeight / (finalWidth / maxSize.toFloat())).toInt()
                            } else if (finalHeight >= maxSize) {
                                resizedWidth = (finalWidth / (finalHeight / maxSize.toFloat())).toInt()
                                finalHeight = maxSize
                            } else {
                                resizedWidth = finalWidth
                            }
                            // Caching is off here as well; the decoded bitmap reaches
                            // ImageLoadListener asynchronously, after this method has already
                            // returned true.
                            val options = com.bumptech.glide.request.RequestOptions().skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            val glideLoader = com.bumptech.glide.Glide.with(activity)
                            glideLoader.asBitmap().load(path).apply(options)
                                .listener(ImageLoadListener(activity, printHelper, path))
                                .submit(resizedWidth, finalHeight)
                        } catch (e: Exception) {
                            AppSettings.showErrorToast(activity, e)
                        }
                        true
                    }
                    else -> false
                }
            }

            // ─────────────────────────────────────────────────────────────────
            // any other kind — ContainerFragment (bottom CAB menu)
            // ─────────────────────────────────────────────────────────────────
            else -> {
                // In this branch `fragment` is a DirectoryAdapter, despite the local name
                // `activity`; its host activity provides the context for dialogs, toasts and
                // access checks.
                val activity = fragment as DirectoryAdapter
                val hostActivity = activity.hostActivity
                return when (itemId) {
                    R.id.bottom_cab_rename -> {
                        // Exactly one selection takes the single-folder rename path. Any other
                        // count, including zero, falls into the bulk branch, which drops root
                        // paths and protected folders before opening BulkRenameDialog, possibly
                        // with an empty list.
                        if (activity.selectedKeys.size == 1) {
                            val mediaItem = activity.getFirstSelectedDir()
                            if (mediaItem != null) {
                                val path = mediaItem.path
                                val entry = File(path)
                                // The root check uses the File's absolute path, while
                                // FolderRenameCallback and checkFolderAccess receive the original
                                // path string.
                                if (FileUtils.isRootPath(hostActivity, entry.absolutePath)) {
                                    AppSettings.showToast(
                                        hostActivity,
                                        hostActivity.getString(R.string.rename_folder_root),
                                        null,
                                        ContextCompat.getDrawable(hostActivity, R.drawable.bg_toast_red),
                                        false
                                    )
                                } else {
                                    val task = FolderRenameCallback(activity, entry, mediaItem, path)
                                    FileActions.checkFolderAccess(hostActivity, path, task)
                                }
                            }
                        } else {
                            val paths = activity.getSelectedPaths()
                            val renameList = ArrayList<String>()
                            for (p in paths) {
                                if (!FileUtils.isRootPath(hostActivity, p) &&
                                    !activity.config.isFolderProtected(p)
                                ) {
                                    renameList.add(p)
                                }
                            }
                            val callback = BulkRenameCallback(activity)
                            BulkRenameDialog(hostActivity, renameList, callback)
                        }
                        true
                    }
                    // The boolean passed to copyMoveTo is false for move and true for copy.
                    R.id.bottom_cab_move_to -> { activity.copyMoveTo(false); true }
                    R.id.bottom_cab_copy_to -> { activity.copyMoveTo(true); true }
                    R.id.bottom_cab_empty_recycle_bin -> {
                        // Empties the recycle bin through the host activity;
                        // RecycleBinEmptiedCallback on the adapter receives the result.
                        FileActions.emptyRecycleBin(hostActivity, RecycleBinEmptiedCallback(activity))
                        true
                    }
                    R.id.bottom_cab_properties -> {
                        // Zero or one selection shows properties for the first selected folder,
                        // skipping null and the literal "favorites" and "recycle_bin" paths, and
                        // only after checkFolderAccess. Larger selections drop those two literal
                        // paths and protected folders, but unlike rename they keep root paths.
                        if (activity.selectedKeys.size <= 1) {
                            val path = activity.getFirstSelectedDir()?.path
                            if (path != null &&
                                path != "favorites" &&
                                path != "recycle_bin"
                            ) {
                                FileActions.checkFolderAccess(hostActivity, path, FolderPropertiesCallback(activity, path))
                            }
                        } else {
                            val paths = activity.getSelectedPaths()
                            val filtered = ArrayList<String>()
                            for (p in paths) {
                                if (p != "favorites" &&
                                    p != "recycle_bin" &&
                                    !activity.config.isFolderProtected(p)
                                ) {
                                    filtered.add(p)
                                }
                            }
                            // The filtered paths are copied into a MutableList for the multi-path
                            // PropertiesDialog, which also takes the config's hidden-file setting.
                            val items = filtered.toMutableList()
                            PropertiesDialog(hostActivity, items, activity.config.showHidden)
                        }
                        true
                    }
                    else -> false
                }
            }
        }
    }
}
