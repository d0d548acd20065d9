/*
 * Robolectric tests that drive the folder media grid and the recent media grid through their
 * visible controls. Each test writes image or video files into shared storage and starts the
 * activity with an intent. It then waits until the background load has set mediaAdapter, and taps
 * cells, the ⋮ sheet, dialogs or the selection bar. Finally it checks the files on disk, the
 * stored settings, the database rows and the intents the activity started. The waits alternate
 * between sleeping and draining the main looper, because loads run on other threads and post their
 * results back. Recycle-bin tests move a file into the bin and insert its row themselves, and the
 * database work runs on a separate thread.
 */
package gallery.photogallery.lockgallery.bestgallery

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import extensions.AppSettings
import extensions.FileUtils
import gallery.photogallery.lockgallery.bestgallery.TestSupport.grantStorage
import gallery.photogallery.lockgallery.bestgallery.TestSupport.idle
import gallery.photogallery.lockgallery.bestgallery.TestSupport.putImage
import gallery.photogallery.lockgallery.bestgallery.TestSupport.started
import gallery.photogallery.lockgallery.bestgallery.activities.MediaGridActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity
import gallery.photogallery.lockgallery.bestgallery.views.TopMyGridLayoutManager
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView
import models.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The folder media grid (TopMediaActivity) and the recent media grid (TopMediaRecentActivity). */
class FolderMediaTest : AppTest() {
    private val application get() = TestSupport.app

    /** Lets the background loads (TaskRunner) and the main looper run until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // Polls up to 250 times with 20 ms sleeps, so about 5 s, and returns as soon as done() is
        // true. It does not fail on timeout, so a load that never finishes shows up as a failure
        // in the test's next assertion instead.
        repeat(250) { if (done()) return; Thread.sleep(20); idle() }
    }

    /** Runs [block] off the main thread, as the app reaches its database. */
    private fun <T> offMain(block: () -> T): T {
        // The worker thread writes result and join() waits for it, so result is set when it is
        // read and the !! cannot fail; runCatching carries any exception across, and getOrThrow
        // rethrows it on the test thread.
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    /**
     * Storage is granted before the activity is built, because setup() runs create, start and
     * resume, and the first load starts there. setClass lets an intent captured from another
     * activity, as in the Albums test, target cls here.
     */
    private fun <T : MediaGridActivity> open(cls: Class<T>, intent: Intent): T {
        grantStorage()
        val activity = Robolectric.buildActivity(cls, intent.setClass(application, cls)).setup().get()
        // Returns once mediaAdapter is non-null, or after about 5 s without failing.
        waitFor { activity.mediaAdapter != null }
        return activity
    }

    /** Opens [folder] with the intent the Albums tap sends (MainActionHandler.openDirectory). */
    private fun openFolder(folder: String, extras: Intent.() -> Unit = {}) =
        open(TopMediaActivity::class.java, Intent().putExtra("directory", folder).apply(extras))

    private fun grid(activity: Activity) = activity.findViewById<TopMyRecyclerView>(R.id.media_grid)

    /** The grid's cells after a layout pass. */
    private fun cells(activity: Activity): List<View> = cells(grid(activity))

    private fun cells(grid: TopMyRecyclerView): List<View> {
        // Robolectric views have no size until they are measured and laid out, and RecyclerView
        // only creates child views during layout, so the 1080 x 1920 pass is what makes the
        // visible cells exist as children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        return (0 until grid.childCount).map { grid.getChildAt(it) }
    }

    /**
     * Keeps only MediaItem entries, which drops section headers such as models.MediaSection, and
     * reduces each entry to its file name so tests can compare the shown order directly.
     */
    private fun shownPaths(activity: MediaGridActivity) = activity.shownMedia.filterIsInstance<MediaItem>().map { File(it.path).name }

    /** Taps ⋮ and then the sheet item [id]. */
    private fun sheetItem(activity: MediaGridActivity, id: Int) {
        activity.findViewById<View>(R.id.media_more).performClick()
        // Asserting here means a failure points at the ⋮ button rather than at the chosen item.
        assertTrue(activity.menuSheet.isShowing)
        // performIdentifierAction runs the sheet's menu handler just as tapping the item would,
        // and idle() then lets the work it posts run.
        activity.menuSheet.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(id, 0)
        idle()
    }

    /**
     * Flattens the tree depth-first, with each view listed before its children, so dialogs and
     * cells can be searched by type or text.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Clicks the button or radio button labelled [text] in the latest dialog. */
    private fun tapInDialog(text: String) {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // Button and RadioButton are both TextView subclasses, so one exact-text match covers
        // both; first() throws if no view carries that text.
        views(dialog.window!!.decorView).first { it is TextView && it.text.toString() == text }.performClick()
        idle()
    }

    @Test
    fun folderShowsItsPhotosAndVideosAndPullRefreshes() {
        // A folder holding one photo and one 10-byte video; the test expects exactly one visible
        // "0:00" label, which is the video's duration.
        val a = putImage("Trip", "a.jpg")
        File(a.parentFile, "clip.mp4").writeBytes(ByteArray(10))
        // From the app's start: the Albums tab's tap on the folder.
        val main = TestSupport.startMain().get()
        val albums = main.findViewById<TopMyRecyclerView>(R.id.directories_fragment_grid)
        waitFor { (albums.adapter?.itemCount ?: 0) > 0 }
        cells(albums).first { cell -> views(cell).any { it is TextView && it.text == "Trip" } }.performClick()
        // The intent the Albums cell tap started; open() launches it under Robolectric, because
        // starting an activity does not create it there.
        val intent = started(main).last()
        assertEquals(TopMediaActivity::class.java.name, intent.component!!.className)
        val activity = open(TopMediaActivity::class.java, intent)
        assertEquals(listOf("a.jpg", "clip.mp4").sorted(), shownPaths(activity).sorted())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.media_empty_text_placeholder).visibility)
        val durations = cells(activity).flatMap { views(it) }.filterIsInstance<TextView>().filter { it.visibility == View.VISIBLE && it.text == "0:00" }
        assertEquals("one video, one duration", 1, durations.size)

        putImage("Trip", "b.jpg")
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.media_refresh_layout)
        // mListener is SwipeRefreshLayout's private listener field, so calling onRefresh() reloads
        // the folder without simulating a pull gesture.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(refresh, "mListener").onRefresh()
        waitFor { shownPaths(activity).size == 3 }
        assertEquals(3, shownPaths(activity).size)
        // The refresh indicator must be cleared once the reload has delivered the third file.
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun emptyFolderShowsThePlaceholder() {
        // A folder under Pictures that exists but has no files, so the load returns nothing.
        val empty = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Empty").apply { mkdirs() }
        val activity = openFolder(empty.path)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.media_empty_text_placeholder).visibility)
    }

    @Test
    fun sheetColumnCountChangesTheGrid() {
        val activity = openFolder(putImage("Trip", "a.jpg").parent!!)
        sheetItem(activity, R.id.column_count)
        // Builds the same plural label the dialog shows for 5 columns, so the tap does not depend
        // on the wording of the resource.
        tapInDialog(activity.resources.getQuantityString(R.plurals.column_counts, 5, 5))
        assertEquals(5, AppSettings.getConfig(activity).columnCount)
        assertEquals(5, (grid(activity).layoutManager as TopMyGridLayoutManager).spanCount)
        assertFalse(activity.menuSheet.isShowing)
    }

    @Test
    fun sheetSortChangesTheOrderAndKeepsItForTheFolder() {
        val b = putImage("Trip", "b.jpg")
        putImage("Trip", "a.jpg")
        // Setting b 60 s into the future makes it the newest file, so the default order, newest
        // first, shows b before a.
        b.setLastModified(System.currentTimeMillis() + 60_000)
        val activity = openFolder(b.parent!!)
        assertEquals(listOf("b.jpg", "a.jpg"), shownPaths(activity))
        sheetItem(activity, R.id.sort)
        // Name, then Ascending, then OK, tapped in that order in the sort dialog.
        tapInDialog("Name")
        tapInDialog("Ascending")
        tapInDialog("OK")
        waitFor { shownPaths(activity).first() == "a.jpg" }
        assertEquals(listOf("a.jpg", "b.jpg"), shownPaths(activity))

        // Reopening the same folder must keep the name order. Folder Other then checks that a
        // different folder still uses the default date order, newest first: y has modification
        // time 0, so z comes first.
        val again = openFolder(b.parent!!)
        assertEquals("kept for the folder", listOf("a.jpg", "b.jpg"), shownPaths(again))
        val other = putImage("Other", "z.jpg").also { putImage("Other", "y.jpg").setLastModified(0) }
        assertEquals("other folders keep the default", listOf("z.jpg", "y.jpg"), shownPaths(openFolder(other.parent!!)))
    }

    @Test
    fun sheetSlideshowOpensTheViewerThatStartsIt() {
        val a = putImage("Trip", "a.jpg")
        val activity = openFolder(a.parent!!)
        sheetItem(activity, R.id.slideshow)
        val viewer = started(activity).last()
        assertEquals(TopViewPagerActivity::class.java.name, viewer.component!!.className)
        assertEquals(a.path, viewer.getStringExtra("path"))
        assertTrue(viewer.getBooleanExtra("slideshow_start_on_enter", false))
    }

    /** Puts [name], deleted from Pictures/Trip, into the recycle bin as the delete action does. */
    private fun putInBin(name: String): Pair<File, File> {
        // The file is moved to the bin path plus the original absolute path, so the bin mirrors
        // the original tree. The row's path is "recycle_bin" plus the original path. Both files
        // are returned so tests can check which one exists after a restore.
        val original = File(putImage("Trip", name).path)
        val inBin = File(FileUtils.getRecycleBinPath(application) + original.path).apply { parentFile!!.mkdirs() }
        original.renameTo(inBin)
        offMain { AppSettings.getMediaDao(application).insertAll(listOf(MediaItem(null, name, "recycle_bin" + original.path, inBin.parent, 1L, 1L, inBin.length(), 1, 0, false, 1L, 0L))) }
        return original to inBin
    }

    @Test
    fun recycleBinIsEmptiedAfterConfirmation() {
        val (_, inBin) = putInBin("a.jpg")
        // "recycle_bin" is passed as the directory extra in place of a real folder path.
        val activity = openFolder("recycle_bin")
        assertEquals(listOf("a.jpg"), shownPaths(activity))
        sheetItem(activity, R.id.empty_recycle_bin)
        // The file must still exist after the sheet item is chosen, because a confirmation dialog
        // comes first.
        assertTrue("asks first", inBin.exists())
        tapInDialog(activity.getString(android.R.string.yes))
        // Emptying the bin finishes the activity, so waiting for isFinishing means the deletion
        // work has ended; the assertion on the next lines repeats it because waitFor does not
        // fail.
        waitFor { activity.isFinishing }
        assertFalse(inBin.exists())
        assertTrue(offMain { AppSettings.getMediaDao(application).deletedMedia }.isEmpty())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recycleBinRestoresAllFilesToWhereTheyCameFrom() {
        val (original, inBin) = putInBin("a.jpg")
        val activity = openFolder("recycle_bin")
        sheetItem(activity, R.id.restore_all_files)
        waitFor { activity.isFinishing }
        assertTrue(original.exists())
        assertFalse(inBin.exists())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun selectionBarRestoresSelectedFilesFromTheBin() {
        val (original, inBin) = putInBin("a.jpg")
        val activity = openFolder("recycle_bin")
        // A long press starts selection with that cell selected, which shows the selection bar;
        // the restore action appears there only inside the bin.
        cells(activity).first().performLongClick()
        val bar = activity.findViewById<Toolbar>(R.id.media_cab)
        assertTrue(bar.menu.findItem(R.id.bottom_media_cab_restore_recycle_bin_files).isVisible)
        bar.menu.performIdentifierAction(R.id.bottom_media_cab_restore_recycle_bin_files, 0)
        // Restoring removes the item from the bin's list, and the empty placeholder then shows.
        waitFor { activity.shownMedia.isEmpty() }
        assertTrue(original.exists())
        assertFalse(inBin.exists())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.media_empty_text_placeholder).visibility)
    }

    @Test
    fun recycleBinItemsShowOnlyInTheBin() {
        val activity = openFolder(putImage("Trip", "a.jpg").parent!!)
        // The sheet is not opened; each item's visibility is already set for an ordinary folder.
        val menu = activity.menuSheet.findViewById<NavigationView>(R.id.navigation_view)!!.menu
        assertFalse(menu.findItem(R.id.empty_recycle_bin).isVisible)
        assertFalse(menu.findItem(R.id.adjust_days).isVisible)
        assertTrue(menu.findItem(R.id.sort).isVisible)
        assertFalse(activity.findViewById<Toolbar>(R.id.media_cab).menu.findItem(R.id.bottom_media_cab_restore_recycle_bin_files).isVisible)
    }

    @Test
    fun edgeGestureAddsOrRemovesAColumnBetweenOneAndSix() {
        val activity = openFolder(putImage("Trip", "a.jpg").parent!!)
        // edgeScrollListener is a private field of the grid. Calling it directly stands in for the
        // gesture: from the default 3 columns, one next page gives 4. Five more stop at 6, and
        // eight previous pages stop at 1, which is also stored in the config.
        val edge = ReflectionHelpers.getField<TopMyRecyclerView.OnEdgeScrollListener>(grid(activity), "edgeScrollListener")
        val manager = grid(activity).layoutManager as TopMyGridLayoutManager
        edge.onNextPage()
        assertEquals(4, manager.spanCount)
        repeat(5) { edge.onNextPage() }
        assertEquals(6, manager.spanCount)
        repeat(8) { edge.onPreviousPage() }
        assertEquals(1, manager.spanCount)
        assertEquals(1, AppSettings.getConfig(activity).columnCount)
    }

    /** Drags a finger over [grid] from height [from] to [to] in four moves. */
    private fun drag(grid: View, from: Float, to: Float) {
        val t = android.os.SystemClock.uptimeMillis()
        // Builds events at x = 500 whose y moves in four equal steps 20 ms apart: for 1500 to 300
        // the steps are 1500, 1200, 900, 600 and 300. The DOWN event is at step 0, MOVE events at
        // steps 1 to 4, and UP at step 4.
        val event = { action: Int, step: Int -> MotionEvent.obtain(t, t + step * 20, action, 500f, from + (to - from) * step / 4, 0) }
        grid.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0))
        (1..4).forEach { grid.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, it)) }
        grid.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 4))
        idle()
    }

    @Test
    fun edgeDragChangesTheColumnsOncePerGesturePastAnEdge() {
        val activity = openFolder(putImage("Trip", "a.jpg").parent!!)
        val manager = grid(activity).layoutManager as TopMyGridLayoutManager
        // Lays the grid out so it has a size and children before touch events reach it.
        cells(activity)
        // With one item the list cannot scroll, so pushing up past its end adds one column (3 to
        // 4). Although the drag has four moves, it changes the count only once.
        drag(grid(activity), 1500f, 300f)
        assertEquals("a push up past the end of a list that can't scroll", 4, manager.spanCount)
        cells(activity)
        drag(grid(activity), 300f, 1500f)
        assertEquals(3, manager.spanCount)
        // Thirty more images make 31 items. The list can now scroll, so the same upward drag
        // scrolls instead of changing the column count.
        repeat(30) { putImage("Trip", "$it.jpg") }
        activity.refreshMedia()
        waitFor { shownPaths(activity).size == 31 }
        cells(activity)
        drag(grid(activity), 1500f, 300f)
        assertEquals("an ordinary scroll from the top", 3, manager.spanCount)
    }

    @Test
    fun returnFromTheViewerShowsWhatChangedThere() {
        val a = putImage("Trip", "a.jpg")
        putImage("Trip", "b.jpg")
        grantStorage()
        // The controller is kept so the test can drive pause, stop, restart and resume itself.
        val controller = Robolectric.buildActivity(TopMediaActivity::class.java, Intent(application, TopMediaActivity::class.java).putExtra("directory", a.parent)).setup()
        waitFor { shownPaths(controller.get()).size == 2 }
        cells(controller.get()).first().performClick()
        // The viewer was opened by the tap. While the grid is stopped a is deleted, and on restart
        // and resume the grid must reload and show only b.
        controller.pause().stop()
        a.delete()
        controller.restart().resume()
        waitFor { shownPaths(controller.get()).size == 1 }
        assertEquals(listOf("b.jpg"), shownPaths(controller.get()))
    }

    @Test
    fun tapOpensTheViewerOnThatItem() {
        val a = putImage("Trip", "a.jpg")
        val activity = openFolder(a.parent!!)
        cells(activity).first().performClick()
        val viewer = started(activity).last()
        assertEquals(TopViewPagerShowAllActivity::class.java.name, viewer.component!!.className)
        assertEquals(a.path, viewer.getStringExtra("path"))
        // The viewer is started with is_from_gallery set, and the grid records that it opened a
        // viewer.
        assertTrue(viewer.getBooleanExtra("is_from_gallery", false))
        assertTrue(activity.openedViewer)
    }

    @Test
    fun longPressSelectsAndTheBarCopiesToDcim() {
        val a = putImage("Trip", "a.jpg")
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).apply { mkdirs() }
        val modes = mutableListOf<String>()
        // Registered before the folder opens, so both the created event from the long press and
        // the destroyed event after the copy are recorded, in order.
        LocalBroadcastManager.getInstance(application).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { modes.add(intent.action!!) }
        }, IntentFilter().apply { addAction("ACTION_MODE_CREATED"); addAction("ACTION_MODE_DESTROYED") })
        val activity = openFolder(a.parent!!)
        cells(activity).first().performLongClick()
        val bar = activity.findViewById<Toolbar>(R.id.media_cab)
        assertEquals(View.VISIBLE, bar.visibility)
        // The test expects the copy to end in DCIM and the selection to end, which hides the bar.
        assertTrue(bar.menu.performIdentifierAction(R.id.bottom_media_cab_copy_to, 0))
        waitFor { !activity.mediaAdapter!!.selectionEnabled }
        assertTrue(File(dcim, "a.jpg").exists())
        assertEquals(View.GONE, bar.visibility)
        assertEquals(listOf("ACTION_MODE_CREATED", "ACTION_MODE_DESTROYED"), modes)
    }

    @Test
    fun renamingSeveralFilesNumbersThemAndEachKeepsItsExtension() {
        val doc = putImage("Trip", "doc.png")
        putImage("Trip", "memo.jpg")
        val activity = openFolder(doc.parent!!)
        // The long press starts selection on the first cell, and a plain click on the second adds
        // it to the selection.
        cells(activity)[0].performLongClick()
        cells(activity)[1].performClick()
        activity.findViewById<Toolbar>(R.id.media_cab).menu.performIdentifierAction(R.id.bottom_media_cab_rename, 0)
        // The rename dialog has exactly one text field; single() fails otherwise.
        views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().single().setText("Scan")
        tapInDialog("OK")
        waitFor { shownPaths(activity).all { it.startsWith("Scan ") } }
        // Which file becomes 1 or 2 is not asserted, so base names and extensions are each
        // compared after sorting.
        assertEquals(listOf("Scan 1", "Scan 2"), shownPaths(activity).map { it.substringBefore('.') }.sorted())
        assertEquals(listOf("jpg", "png"), shownPaths(activity).map { it.substringAfter('.') }.sorted())
    }

    @Test
    fun selectionBarAddsToFavourites() {
        val a = putImage("Trip", "a.jpg")
        val activity = openFolder(a.parent!!)
        cells(activity).first().performLongClick()
        activity.findViewById<Toolbar>(R.id.media_cab).menu.performIdentifierAction(R.id.bottom_media_cab_add_to_favorites, 0)
        waitFor { !activity.mediaAdapter!!.selectionEnabled }
        // Stored paths come from the database, so they are read off the main thread.
        assertTrue(offMain { AppSettings.getStoredPaths(application) }.contains(a.path))
        // "favorites" is passed as the directory extra in place of a real folder path, and that
        // list must now contain the photo.
        assertEquals("the Favorites album shows it", listOf("a.jpg"), shownPaths(openFolder("favorites")))
    }

    @Test
    fun selectionBarEditOpensTheEditor() {
        val a = putImage("Trip", "a.jpg")
        val activity = openFolder(a.parent!!)
        cells(activity).first().performLongClick()
        activity.findViewById<Toolbar>(R.id.media_cab).menu.performIdentifierAction(R.id.bottom_media_cab_edit, 0)
        val editor = started(activity).last()
        // Either form of the editor intent is accepted: the data URI naming the file or a path
        // extra equal to it.
        assertTrue(editor.toString(), editor.dataString?.contains("a.jpg") == true || editor.getStringExtra("path") == a.path)
    }

    @Test
    fun dayGroupingGivesSectionHeadersAcrossTheRow() {
        // Set before the folder opens, so the first load already groups by date.
        AppSettings.getConfig(application).prefs.edit().putBoolean("group_by_date", true).apply()
        val activity = openFolder(putImage("Trip", "a.jpg").parent!!)
        assertTrue(activity.shownMedia.first() is models.MediaSection)
        val manager = grid(activity).layoutManager as TopMyGridLayoutManager
        // The header at position 0 spans the whole row, and the photo after it takes one span.
        assertEquals(manager.spanCount, manager.spanSizeLookup.getSpanSize(0))
        assertEquals(1, manager.spanSizeLookup.getSpanSize(1))
    }

    /** Recent media as the user reaches it: More tab, then the "Recent media" row. */
    private fun openRecent(): TopMediaRecentActivity =
        TestSupport.fromMore(R.id.settings_recent_holder, TopMediaRecentActivity::class.java).also { waitFor { it.mediaAdapter != null } }

    @Test
    fun recentRangeSheetStoresTheRangeAndShowsOlderMedia() {
        putImage("Trip", "new.jpg")
        // Modified 100 days ago, which is outside the default range: only new.jpg is shown at
        // first.
        putImage("Trip", "old.jpg").setLastModified(System.currentTimeMillis() - 100L * 86_400_000L)
        val activity = openRecent()
        assertEquals(listOf("new.jpg"), shownPaths(activity))
        sheetItem(activity, R.id.adjust_days)
        val sheet = ShadowDialog.getLatestDialog()
        // Checking the year button applies the range directly; there is no OK step.
        sheet.findViewById<RadioGroup>(R.id.radioGroup).check(R.id.radioYearButton)
        waitFor { shownPaths(activity).size == 2 }
        // The test accepts either -365 or -366 as the stored value.
        assertTrue(AppSettings.getConfig(activity).prefs.getInt("recent_days", 0) in listOf(-365, -366))
        assertEquals(listOf("new.jpg", "old.jpg"), shownPaths(activity))
    }

    @Test
    fun recentSearchTextKeepsMatchingNames() {
        putImage("Trip", "beach.jpg")
        putImage("Trip", "forest.jpg")
        val activity = openRecent()
        assertEquals(2, shownPaths(activity).size)
        val menu = activity.findViewById<gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu2>(R.id.media_menu)
        // The search menu exposes its field through findView(searchFieldId). Typing filters the
        // shown list, so "bea" keeps only beach.jpg.
        menu.findView(menu.searchFieldId).let { it as EditText }.setText("bea")
        waitFor { shownPaths(activity).size == 1 }
        assertEquals(listOf("beach.jpg"), shownPaths(activity))
        menu.findView(menu.searchFieldId).let { it as EditText }.setText("nothing")
        waitFor { shownPaths(activity).isEmpty() }
        val placeholder = activity.findViewById<TextView>(R.id.media_empty_text_placeholder)
        assertEquals(View.VISIBLE, placeholder.visibility)
        // When a search leaves nothing, the placeholder shows no_items_found.
        assertEquals(activity.getString(R.string.no_items_found), placeholder.text.toString())
    }

    @Test
    fun recentSheetColumnCountSlideshowAndRefresh() {
        putImage("Trip", "a.jpg")
        val activity = openRecent()
        sheetItem(activity, R.id.column_count)
        // The same plural label the dialog uses for 2 columns.
        tapInDialog(activity.resources.getQuantityString(R.plurals.column_counts, 2, 2))
        assertEquals(2, (grid(activity).layoutManager as TopMyGridLayoutManager).spanCount)
        putImage("Trip", "b.jpg")
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.media_refresh_layout)
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(refresh, "mListener").onRefresh()
        waitFor { shownPaths(activity).size == 2 }
        assertEquals(2, shownPaths(activity).size)
        sheetItem(activity, R.id.slideshow)
        val viewer = started(activity).last()
        // The recent grid starts its own viewer class for the slideshow.
        assertEquals(TopViewPagerRecentActivity::class.java.name, viewer.component!!.className)
        assertTrue(viewer.getBooleanExtra("slideshow_start_on_enter", false))
    }
}
