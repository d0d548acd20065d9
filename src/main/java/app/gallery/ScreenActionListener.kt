/*
 * Dispatches user events from several gallery screens to the action each screen needs: navigation
 * menu picks, pull-to-refresh, a permission request result, and toolbar or popup menu picks. One
 * instance serves one screen. In each callback, screenId selects a branch and host is cast to the
 * activity type that branch expects, so a mismatched pair fails with a ClassCastException at the
 * first event. Most branches read state from the host, such as the current medium or path, the
 * grid span count or a media list. They then hand the work to FileActions helpers, dialogs or
 * callback objects built around that same host.
 */
package app.gallery

import app.gallery.ui.CopyMoveCallback
import actions.CreateFolderCallback
import actions.DelayedColumnCountAction
import actions.DelayedSortAction
import app.gallery.ui.BottomSheetClickListener as DismissDialogListener
import app.gallery.ui.FavoriteToggleTask
import actions.MediaColumnCountCallback
import actions.MediaEmptyBinCallback
import actions.MediaRestoreAllCallback
import actions.MediaSortCallback
import actions.PhotoVideoUnhideCallback
import app.gallery.ui.ThumbnailLoadListener as PrintImageListener
import actions.RecentColumnCountCallback
import app.gallery.ui.RadioSelectionListener as RecentDaysChangeListener
import actions.RecentEmptyBinCallback
import actions.RecentRestoreAllCallback
import actions.RenameAction
import actions.RestoreFileCallback
import app.gallery.ui.RotateCallback
import actions.SetAsChoiceCallback
import app.gallery.ui.RecentSlideshowInit as SlideshowCallback
import actions.ViewPagerUnhideCallback
import android.content.Intent
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.PopupMenu
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import dialogs.PropertiesDialog
import dialogs.RadioGroupDialog as RadioChoiceDialog
import dialogs.SlideshowDialog
import dialogs.SortDialog
import extensions.AppSettings
import extensions.FileActions
import extensions.PathUtils
import extensions.FileUtils
import extensions.SetAsTask
import search.ui.MainActionHandler
import gallery.photogallery.lockgallery.bestgallery.R
import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity3
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopPermissionRequiredActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopPhotoVideoActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity
import gallery.photogallery.lockgallery.bestgallery.views.TopMyGridLayoutManager
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView
import helpers.TaskRunner
import java.io.File
import java.util.ArrayList
import models.ChoiceItem
import models.MediaItem
import toast.ToastBuilder

/**
 * The screenId values handled here are 1, 2 and any other value for navigation picks, 3 and any
 * other value for refresh, and 6, 7 and any other value for menu clicks. Because host is typed Any
 * and cast in each branch, one class can be registered for all five listener interfaces.
 */
class ScreenActionListener(val screenId: Int, val host: Any) :
    NavigationView.OnNavigationItemSelectedListener,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any>,
    Toolbar.OnMenuItemClickListener,
    PopupMenu.OnMenuItemClickListener {

    /**
     * Every path returns true, so the item always counts as handled. Each branch ends by
     * dismissing its host's menu sheet through !!, which throws if that sheet is null.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (screenId) {
            1 -> {
                // Screen 1 acts through MainActivity's albumsFragment. When that fragment is null,
                // the safe calls below do nothing.
                val activity = host as MainActivity
                when (item.itemId) {
                    R.id.column_count -> {
                        // If the fragment throws IllegalStateException, the host reloads its
                        // fragment and the same action is posted to the main looper 100 ms later.
                        // The retry therefore runs after the reload instead of inside this call.
                        try {
                            activity.albumsFragment?.changeColumnCount()
                        } catch (exception: IllegalStateException) {
                            activity.reloadFragment()
                            Handler(Looper.getMainLooper()).postDelayed(DelayedColumnCountAction(activity, 1), 100L)
                        }
                    }
                    R.id.create_new_folder -> {
                        // The new folder is proposed under the shared Pictures directory.
                        // CreateFolderCallback gets the same path that handlePathAccess is given,
                        // so the access step and the action refer to one location.
                        val path = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES
                        ).toString()
                        activity.handlePathAccess(path, CreateFolderCallback(activity, path))
                    }
                    R.id.sort -> {
                        try {
                            activity.albumsFragment?.showSortDialog()
                        } catch (exception: IllegalStateException) {
                            activity.reloadFragment()
                            Handler(Looper.getMainLooper()).postDelayed(DelayedSortAction(activity, 1), 100L)
                        }
                    }
                }
                activity.moreMenuSheet!!.dismiss()
            }
            2 -> {
                val activity = host as TopMediaActivity
                // The list is read through the class name rather than from this activity instance.
                // Each use below passes it through filterIsInstance, so only MediaItem entries are
                // acted on.
                val media = TopMediaActivity.mediaItems
                when (item.itemId) {
                    R.id.column_count -> {
                        val choices = ArrayList<ChoiceItem>()
                        // Offers 2 through 6 columns, since until excludes 7. Each choice is
                        // labelled with the column_counts plural for its own number; for example,
                        // i = 4 uses the quantity string for 4.
                        for (i in 2 until 7) {
                            val label = activity.resources.getQuantityString(R.plurals.column_counts, i, i)
                            val choice = ChoiceItem(i, label)
                            choices.add(choice)
                        }
                        // The preselected choice is the grid's live span count. The cast fails if
                        // media_grid uses a different layout manager. The same count is also
                        // handed to the callback.
                        val currentColumnCount = (activity.findViewById<TopMyRecyclerView>(R.id.media_grid).layoutManager
                                as TopMyGridLayoutManager).spanCount
                        RadioChoiceDialog(activity, choices, currentColumnCount,
                            MediaColumnCountCallback(currentColumnCount, activity))
                    }
                    R.id.empty_recycle_bin -> {
                        FileActions.confirmEmptyRecycleBin(activity, MediaEmptyBinCallback(activity))
                    }
                    R.id.restore_all_files -> {
                        // Restore-all sends the path of every MediaItem in the list. An empty list
                        // still calls restoreRecycleBinPaths, with no paths.
                        val mediaItems = media.filterIsInstance<MediaItem>()
                        val paths = mediaItems.map { mediaItem -> mediaItem.path }
                        FileActions.restoreRecycleBinPaths(activity, paths, MediaRestoreAllCallback(activity))
                    }
                    R.id.slideshow -> {
                        // Nothing happens for an empty list. If the list has entries but none of
                        // them is a MediaItem, prepareSlideshow has already run, yet no activity
                        // starts.
                        if (media.isNotEmpty()) {
                            FileActions.prepareSlideshow(activity)
                            val intent = Intent(activity, TopViewPagerActivity::class.java)
                            val item = media.filterIsInstance<MediaItem>().firstOrNull()
                            if (item != null) {
                                // The viewer inherits this screen's skip_authentication flag,
                                // defaulting to false when the extra is absent. It opens at the
                                // first media path, with show_all copied from the host and
                                // slideshow_start_on_enter set to true.
                                intent.putExtra("skip_authentication",
                                    activity.intent.getBooleanExtra("skip_authentication", false))
                                intent.putExtra("path", item.path)
                                intent.putExtra("show_all", activity.showAll)
                                intent.putExtra("slideshow_start_on_enter", true)
                                activity.startActivity(intent)
                            }
                        }
                    }
                    R.id.sort -> {
                        SortDialog(activity, false, true, activity.folderPath,
                            MediaSortCallback(activity))
                    }
                }
                activity.menuSheet!!.dismiss()
            }
            else -> {
                // Any screenId other than 1 or 2 is handled as TopMediaRecentActivity. It offers
                // the same actions as screen 2 plus adjust_days, and uses the Recent callbacks.
                val activity = host as TopMediaRecentActivity
                val media = TopMediaRecentActivity.mediaItems
                when (item.itemId) {
                    R.id.adjust_days -> {
                        val dialog = BottomSheetDialog(activity,
                            R.style.CustomDialogBottonStyle)
                        val view = activity.layoutInflater.inflate(R.layout.bottom_sheet_dialog,
                            null)
                        dialog.setContentView(view)
                        // recent_days is stored as a negative number, with -7 as the default. A
                        // value of -365 or -366 checks the year button, -28 through -31 the moon
                        // button, and -7 or any other value the week button; for example, a stored
                        // -14 shows the week button checked.
                        val savedDays = AppSettings.getConfig(activity).prefs.getInt("recent_days", -7)
                        val checkedButton = if (savedDays == -365 || savedDays == -366) {
                            R.id.radioYearButton
                        } else if (savedDays == -7) {
                            R.id.radioWeekButton
                        } else if (savedDays == -28 || savedDays == -29 || savedDays == -30 || savedDays == -31) {
                            R.id.radioMoonButton
                        } else {
                            R.id.radioWeekButton
                        }
                        // The button is checked before the change listener is attached, so setting
                        // the initial state does not trigger RecentDaysChangeListener.
                        view.findViewById<RadioGroup>(R.id.radioGroup).check(checkedButton)
                        view.findViewById<ImageView>(R.id.dialog_radio_custom_cancel)
                            .setOnClickListener(DismissDialogListener(dialog, 0))
                        view.findViewById<RadioGroup>(R.id.radioGroup)
                            .setOnCheckedChangeListener(RecentDaysChangeListener(0, activity, dialog))
                        dialog.show()
                    }
                    R.id.column_count -> {
                        val choices = ArrayList<ChoiceItem>()
                        for (i in 2 until 7) {
                            val label = activity.resources.getQuantityString(R.plurals.column_counts, i, i)
                            val choice = ChoiceItem(i, label)
                            choices.add(choice)
                        }
                        val currentColumnCount = (activity.findViewById<TopMyRecyclerView>(R.id.media_grid).layoutManager
                                as TopMyGridLayoutManager).spanCount
                        RadioChoiceDialog(activity, choices, currentColumnCount,
                            RecentColumnCountCallback(currentColumnCount, activity))
                    }
                    R.id.empty_recycle_bin -> FileActions.confirmEmptyRecycleBin(activity, RecentEmptyBinCallback(activity))
                    R.id.restore_all_files -> {
                        val mediaItems = media.filterIsInstance<MediaItem>()
                        val paths = mediaItems.map { mediaItem -> mediaItem.path }
                        FileActions.restoreRecycleBinPaths(activity, paths, RecentRestoreAllCallback(activity))
                    }
                    R.id.slideshow -> {
                        if (media.isNotEmpty()) {
                            FileActions.prepareSlideshow(activity)
                            val intent = Intent(activity, TopViewPagerRecentActivity::class.java)
                            val item = media.filterIsInstance<MediaItem>().firstOrNull()
                            if (item != null) {
                                intent.putExtra("skip_authentication",
                                    activity.intent.getBooleanExtra("skip_authentication", false))
                                intent.putExtra("path", item.path)
                                intent.putExtra("show_all", activity.showAll)
                                intent.putExtra("slideshow_start_on_enter", true)
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
                activity.menuSheet!!.dismiss()
            }
        }
        return true
    }

    /**
     * Treats the result as a map from permission name to granted flag; the cast throws if any
     * other result type arrives. READ_MEDIA_IMAGES and READ_MEDIA_VIDEO must both map to true, and
     * a missing key compares as null and counts as not granted. When both are granted,
     * MainActivity starts and this screen finishes, leaving it off the back stack. Otherwise the
     * request_permission_holder view is shown.
     */
    override fun onActivityResult(result: Any) {
        val activity = host as TopPermissionRequiredActivity
        val readExternalGranted = (result as Map<*, *>)["android.permission.READ_MEDIA_IMAGES"] == true
        val mediaPermissionGranted = result["android.permission.READ_MEDIA_VIDEO"] == true

        if (readExternalGranted && mediaPermissionGranted) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        } else {
            activity.findViewById<LinearLayout>(R.id.request_permission_holder).visibility = View.VISIBLE
        }
    }

    /**
     * Screen 3 stops the spinner at once and reloads only when the stored mediaCount differs from
     * the size of the current list. For example, a count of 10 with 12 items calls reloadMedia,
     * while 10 with 10 does nothing.
     */
    override fun onRefresh() {
        when (screenId) {
            3 -> {
                val activity = host as TopMediaActivity3
                activity.findViewById<SwipeRefreshLayout>(R.id.hide_media_refresh_layout).isRefreshing = false
                if (activity.mediaCount != activity.mediaItems.size) {
                    activity.reloadMedia()
                }
            }
            else -> {
                // Every other screen id expects a MainActionHandler host and always reloads
                // albums.
                val activity = host as MainActionHandler
                activity.reloadAlbums()
            }
        }
    }

    /**
     * Unknown item ids return false so the menu's caller can handle them. Known ids return true,
     * including the early exits taken when there is nothing to act on.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (screenId) {
            6 -> {
                val activity = host as TopPhotoVideoActivity
                // Screen 6 needs both a medium and a URI. Without either one, every item is
                // ignored yet reported as handled.
                if (activity.medium == null || activity.mUri == null) return true
                when (item.itemId) {
                    R.id.menu_edit -> FileActions.openEditor(activity, activity.mUri!!.toString(), false)
                    R.id.menu_open_with -> FileActions.openPath(activity, activity.mUri!!.toString(), true)
                    R.id.menu_properties -> PropertiesDialog(activity, activity.mUri!!.path!!, false)
                    R.id.menu_remove_hidden -> {
                        // To un-hide a name, a leading dot is dropped first, then a trailing
                        // _image or _video is cut off at the last underscore. For example,
                        // .holiday_image becomes holiday and photo_video becomes photo, while
                        // holiday.jpg is unchanged and no rename is attempted. The checks are
                        // case-sensitive.
                        val originalName = activity.medium!!.name
                        var cleanedName = activity.medium!!.name!!
                        if (cleanedName.startsWith(".", false)) {
                            cleanedName = cleanedName.substring(1)
                        }
                        if (cleanedName.endsWith("_image", false) || cleanedName.endsWith("_video", false)) {
                            cleanedName = cleanedName.substringBeforeLast("_")
                        }
                        if (originalName != cleanedName) {
                            // Only renamed when a step changed the name; when the retry below fails
                            // too, an error toast is shown and the screen stays open.
                            try {
                                DocumentsContract.renameDocument(activity.contentResolver, activity.mUri!!, cleanedName.toString())
                            } catch (ex: Exception) {
                                Log.e("PhotoVideoActivity", "Error renaming document: ${ex.localizedMessage}")
                                // Strip characters that are not allowed in file names and retry
                                for (invalidChar in arrayOf("/", "\\", ":", "*", "?", "\"", "<", ">", "|")) {
                                    cleanedName = cleanedName.replace(invalidChar, "")
                                }
                                try {
                                    DocumentsContract.renameDocument(activity.contentResolver, activity.mUri!!, cleanedName.toString())
                                } catch (e: Exception) {
                                    AppSettings.showErrorToast(activity, e)
                                    return true
                                }
                            }
                        }
                        // The callback gets the cleaned name once it is the file's name.
                        FileActions.runWithAccessCheck(activity, PhotoVideoUnhideCallback(activity, cleanedName))
                    }
                    // Set-as runs as a background task on the URI string, so this handler returns
                    // without waiting for it.
                    R.id.menu_set_as -> TaskRunner.runInBackground(SetAsTask(activity, activity.mUri!!.toString()))
                    R.id.menu_share -> FileActions.sharePath(activity, activity.mUri!!.toString())
                    else -> return false
                }
                return true
            }
            7 -> {
                val activity = host as TopViewPagerActivity
                // Screen 7 ignores all items when there is no current medium.
                if (activity.getCurrentMedium() == null) return true
                when (item.itemId) {
                    R.id.top_viewpager_menu_add_to_favorites, R.id.top_viewpager_menu_remove_from_favorites -> {
                        val mediaItem = activity.getCurrentMedium() ?: return true
                        // Both the add and the remove ids flip the current flag, so the result
                        // depends on the item's state, not on which id was clicked. The background
                        // task receives the item with its flag already toggled.
                        mediaItem.isFavorite = !mediaItem.isFavorite
                        TaskRunner.runInBackground(FavoriteToggleTask(activity, mediaItem))
                    }
                    R.id.top_viewpager_menu_properties -> {
                        if (activity.getCurrentMedium() != null) {
                            PropertiesDialog(activity, activity.getCurrentPath(), false)
                        }
                    }
                    R.id.top_viewpager_menu_remove_hidden -> {
                        // Unlike screen 6, this branch works on the file-system path through
                        // java.io.File. Only the last path segment is cleaned, and the renamed
                        // file stays in the same parent directory.
                        val fullPath = activity.getCurrentMedium()?.path
                        val file = File(fullPath)
                        val originalFileName = file.name
                        var cleanedFileName = file.name
                        if (cleanedFileName.startsWith(".", false)) {
                            cleanedFileName = cleanedFileName.substring(1)
                        }
                        cleanedFileName = when {
                            cleanedFileName.endsWith("_image", false) -> cleanedFileName.substringBeforeLast("_")
                            cleanedFileName.endsWith("_video", false) -> cleanedFileName.substringBeforeLast("_")
                            else -> cleanedFileName
                        }
                        if (originalFileName != cleanedFileName) {
                            val renamedFile = File(file.parentFile, cleanedFileName)
                            // A taken name or a failed rename keeps both files as they are and
                            // shows an error toast; the viewer stays on the hidden file.
                            if (renamedFile.exists() || !file.renameTo(renamedFile)) {
                                AppSettings.showToast(activity, activity.getString(R.string.unknown_error_occurred), R.drawable.ic_toast_fail,
                                    activity.getDrawable(R.drawable.bg_toast_red), false)
                                return true
                            }
                        }
                        // This is reached after a successful rename or when the name needed no
                        // change, and the callback gets the cleaned name in both cases.
                        FileActions.runWithAccessCheck(activity, ViewPagerUnhideCallback(activity, cleanedFileName))
                    }
                    R.id.top_viewpager_menu_rotate_right -> {
                        val currentPath = activity.getCurrentPath()
                        // Rotates by 90 degrees. When the path needs write permission,
                        // RotateCallback carries out the rotation after handlePathAccess.
                        // Otherwise the current image editor rotates at once, skipped if there is
                        // none, and updateAfterRotation runs either way.
                        if (FileUtils.needsWritePermission(activity, currentPath)) {
                            activity.handlePathAccess(currentPath, RotateCallback(activity, 90))
                        } else {
                            activity.getCurrentImageEditor()?.rotateBy(90)
                            activity.updateAfterRotation()
                        }
                    }
                    else -> return false
                }
                return true
            }
            else -> {
                // Every screen id other than 6 or 7 is handled as TopViewPagerRecentActivity. This
                // branch has no up-front check for a current medium.
                val activity = host as TopViewPagerRecentActivity
                when (item.itemId) {
                    // The boolean passed to CopyMoveCallback selects copy when true and move when
                    // false.
                    R.id.bottom_viewpager_menu_copy_to -> FileActions.runWithAccessCheck(activity, CopyMoveCallback(activity, true))
                    R.id.bottom_viewpager_menu_move_to -> FileActions.runWithAccessCheck(activity, CopyMoveCallback(activity, false))
                    R.id.bottom_viewpager_menu_open_with -> FileActions.openPath(activity, activity.getCurrentPath(), true)
                    R.id.bottom_viewpager_menu_print -> {
                        val path = activity.getCurrentPath()

                        // SCALE_MODE_FIT fits the printed image to the page. The bitmap it prints
                        // comes from the Glide request below, which loads it at a capped size.
                        val imageCache = androidx.print.PrintHelper(activity)
                        imageCache.scaleMode = androidx.print.PrintHelper.SCALE_MODE_FIT
                        try {
                            // When the resolution cannot be read, a failure toast is shown through
                            // the application context and nothing is loaded.
                            val size = PathUtils.getImageResolution(activity, path)
                            if (size == null) {
                                ToastBuilder(activity.application).show(activity.getString(R.string.unknown_error_occurred),
                                    R.drawable.ic_toast_fail, ContextCompat.getDrawable(activity.application, R.drawable.bg_toast_red), false)
                                return true
                            } else {
                                // Limit the larger side to 4096 px, keeping the aspect ratio
                                var scaledWidth = size.x
                                var scaledHeight = size.y
                                // The larger side picks the factor. For example 8000x6000 gives a
                                // factor of 1.953 and becomes 4096x3072; a side of exactly 4096
                                // keeps a factor of 1.
                                if (scaledWidth >= 4096 && scaledWidth >= scaledHeight) {
                                    scaledHeight = (scaledHeight / (scaledWidth / 4096.0f)).toInt()
                                    scaledWidth = 4096
                                } else if (scaledHeight >= 4096) {
                                    scaledWidth = (scaledWidth / (scaledHeight / 4096.0f)).toInt()
                                    scaledHeight = 4096
                                }
                                // Skipping both the memory and disk caches makes the bitmap decode
                                // fresh from the path for this print. PrintImageListener receives
                                // the outcome of the load together with the PrintHelper and the
                                // path.
                                val requestOptions = com.bumptech.glide.request.RequestOptions().skipMemoryCache(true)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                                com.bumptech.glide.Glide.with(activity).asBitmap().load(path)
                                    .apply(requestOptions).listener(PrintImageListener(activity, imageCache,
                                        path)).submit(scaledWidth, scaledHeight)
                            }
                        } catch (e: Exception) {
                            AppSettings.showErrorToast(activity, e)
                        }
                    }
                    R.id.bottom_viewpager_menu_rename -> RenameAction(activity).run()
                    R.id.bottom_viewpager_menu_restore_file -> FileActions.restoreRecycleBinPath(activity, activity.getCurrentPath(), RestoreFileCallback(activity))
                    R.id.bottom_viewpager_menu_set_as -> {
                        // The ids 1, 2 and 3 correspond to the home screen, lock screen and both
                        // labels. This dialog overload is given no current selection, unlike the
                        // column-count dialogs.
                        val items = arrayListOf(ChoiceItem(1, activity.getString(R.string.home_screen)),
                            ChoiceItem(2, activity.getString(R.string.lock_screen)),
                            ChoiceItem(3, activity.getString(R.string.home_and_lock_screen)))
                        RadioChoiceDialog(activity, items, SetAsChoiceCallback(activity))
                    }
                    // The slideshow dialog only receives a SlideshowCallback built on this
                    // activity. Nothing else is set here before it opens.
                    R.id.bottom_viewpager_menu_slideshow -> SlideshowDialog(activity, SlideshowCallback(activity))
                    else -> return false
                }
                return true
            }
        }
    }

}
