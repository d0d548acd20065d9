/*
 * Robolectric tests for MainActivity's Library tab (position 1) and Search tab (position 2). Each
 * test writes files with chosen modification times, starts the app and taps a tab. It then polls
 * the grid adapter's item names until the background load settles. From there the tests check
 * order, placeholders, sheet items, toasts, the intents started and the files on disk. Some tests
 * first change config (media filter, recycle bin, column count) so the tab reads it on load.
 * Scrolling, lifecycle and listener counts are driven through the real views, private fields and
 * the main looper's clock.
 */
package gallery.photogallery.lockgallery.bestgallery

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.gallery.adapter.GridItemAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import extensions.AppSettings
import extensions.FileUtils
import gallery.photogallery.lockgallery.bestgallery.TestSupport.idle
import gallery.photogallery.lockgallery.bestgallery.TestSupport.startMain
import gallery.photogallery.lockgallery.bestgallery.TestSupport.started
import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopVideoActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity
import gallery.photogallery.lockgallery.bestgallery.views.TopMyGridLayoutManager
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu4
import functions.OneArgFunction
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView
import models.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/** The Library tab (all media) and the Search tab of MainActivity. */
class LibrarySearchTest : AppTest() {
    /**
     * Looked up again on each access rather than cached in the test.
     */
    private val config get() = AppSettings.getConfig(TestSupport.app)

    /** Waits for the app's background work (TaskRunner, AsyncTask) and its posts to the main thread. */
    private fun waitFor(condition: () -> Boolean) {
        // Up to 250 polls of 20 ms each, about 5 s in total, each one running the main looper's
        // pending work.
        repeat(250) { if (condition()) return; Thread.sleep(20); idle() }
        // Unlike a silent timeout, this fails right here with a fixed message.
        assertTrue("condition not reached", condition())
    }

    /** Writes a small media file into [folder] at the storage root, modified at [seconds]. */
    private fun putMedia(folder: String, name: String, seconds: Long = 1000): File {
        val file = File(File(Environment.getExternalStorageDirectory(), folder).apply { mkdirs() }, name)
        // A .jpg gets a real 8 x 8 JPEG so it can be decoded; any other name gets 64 zero bytes.
        if (name.endsWith(".jpg")) {
            val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } else {
            file.writeBytes(ByteArray(64))
        }
        // setLastModified takes milliseconds. The default 1000 s becomes 1,000,000 ms, and tests
        // order files by passing different second counts.
        file.setLastModified(seconds * 1000)
        return file
    }

    /** Starts the app and taps tab [position]. */
    private fun openTab(position: Int, main: MainActivity = startMain().get()): MainActivity {
        // Clicking the tab's own view selects the tab the way a user tap does, and idle() lets the
        // fragment work it triggers run. A running activity can be passed in to switch tabs again.
        main.tabLayout!!.getTabAt(position)!!.view.performClick()
        idle()
        return main
    }

    private fun libraryGrid(main: MainActivity) = main.libraryFragment!!.requireView().findViewById<TopMyRecyclerView>(R.id.media_grid)
    private fun searchGrid(main: MainActivity) = main.searchFragment!!.requireView().findViewById<TopMyRecyclerView>(R.id.search_grid)
    /**
     * Returns null until the grid has an adapter, so waits can use ?.size; every item is cast to
     * MediaItem.
     */
    private fun names(grid: TopMyRecyclerView) = (grid.adapter as GridItemAdapter?)?.items?.map { (it as MediaItem).name }
    private fun search(main: MainActivity, text: String) = main.findViewById<EditText>(R.id.top_toolbar_search4).setText(text)

    /** Lays [view] out on a 320 x 480 screen, so the grid binds its cells. */
    private fun layout(view: View) {
        // RecyclerView creates its cells only during a layout pass, so this gives the grid cells
        // to click and read.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 320, 480)
    }

    private fun sheetItem(sheet: BottomSheetDialog, id: Int) =
        sheet.findViewById<NavigationView>(R.id.navigation_view)!!.menu.findItem(id)

    /**
     * Reads the toast's message as the first child of its view.
     */
    private fun toastText() = (ShadowToast.getLatestToast().view as ViewGroup).getChildAt(0).let { (it as TextView).text.toString() }

    // ---- Library ----

    @Test
    fun libraryShowsAllMediaNewestFirst() {
        putMedia("Cats", "cat.jpg", 1000); putMedia("Dogs", "dog.jpg", 2000)
        val clip = putMedia("Movies", "clip.mp4", 3000)
        // A duration of 125000 ms is 125 s, which the cell shows as "2:05". The clip is also the
        // newest file (3000 s), so it comes first.
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "125000")
        val main = openTab(1)
        val grid = libraryGrid(main)
        waitFor { names(grid)?.size == 3 }
        assertEquals(listOf("clip.mp4", "dog.jpg", "cat.jpg"), names(grid))
        layout(grid)
        val cell = grid.getChildAt(0) as ViewGroup
        assertTrue((0 until cell.childCount).map { cell.getChildAt(it) }.any { it is TextView && it.isShown && it.text == "2:05" })
        assertEquals(View.GONE, main.libraryFragment!!.requireView().findViewById<View>(R.id.media_empty_text_placeholder).visibility)
    }

    @Test
    fun libraryFollowsTheMediaFilter() {
        putMedia("Cats", "cat.jpg"); putMedia("Movies", "clip.mp4")
        // With filter value 2 only the video stays in the list, and the search hint later shows
        // search_videos.
        config.setMediaFilter(2)
        val grid = libraryGrid(openTab(1))
        waitFor { names(grid) == listOf("clip.mp4") }
    }

    @Test
    fun libraryWithoutMediaShowsThePlaceholder() {
        val main = openTab(1)
        val page = main.libraryFragment!!.requireView()
        // Waiting for the adapter, even an empty one, means the load has finished before the
        // placeholder is read.
        waitFor { libraryGrid(main).adapter != null }
        val text = page.findViewById<TextView>(R.id.media_empty_text_placeholder)
        assertEquals(View.VISIBLE, text.visibility)
        assertEquals(main.getString(R.string.no_media_with_filters), text.text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.media_empty_text_placeholder_icon).visibility)
    }

    @Test
    fun librarySheetChangesTheColumnCount() {
        putMedia("Cats", "cat.jpg")
        val main = openTab(1)
        val grid = libraryGrid(main)
        waitFor { names(grid)?.size == 1 }
        val sheet = main.libraryMenuSheet!!
        // The recycle bin items are hidden on this page; the column count is offered.
        assertFalse(sheetItem(sheet, R.id.empty_recycle_bin).isVisible)
        assertFalse(sheetItem(sheet, R.id.restore_all_files).isVisible)
        assertTrue(sheetItem(sheet, R.id.column_count).isVisible)
        // The sheet is shown first, so tapping column_count can be seen to dismiss it and open the
        // column dialog.
        sheet.show()
        sheet.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.column_count, 0)
        idle()
        assertFalse(sheet.isShowing)
        // The column dialog's RadioGroup is found by walking its content view; the option whose
        // label starts with "5" is clicked.
        val group = ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.content).let { findRadioGroup(it)!! }
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text.startsWith("5") }.performClick()
        idle()
        assertEquals(5, config.columnCount)
        assertEquals(5, (grid.layoutManager as TopMyGridLayoutManager).spanCount)
    }

    /**
     * Depth-first search that returns the first RadioGroup found, or null if there is none.
     */
    private fun findRadioGroup(view: View): RadioGroup? = when (view) {
        is RadioGroup -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRadioGroup(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun libraryPullToRefreshShowsNewMedia() {
        putMedia("Cats", "cat.jpg", 1000)
        val main = openTab(1)
        val grid = libraryGrid(main)
        waitFor { names(grid)?.size == 1 }
        putMedia("Cats", "kitten.jpg", 2000)
        val refresh = main.libraryFragment!!.requireView().findViewById<SwipeRefreshLayout>(R.id.media_refresh_layout)
        // Sets the indicator as a pull would, so the final assertion shows the reload clears it.
        refresh.isRefreshing = true
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(refresh, "mListener").onRefresh()
        waitFor { names(grid) == listOf("kitten.jpg", "cat.jpg") }
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun libraryTapOpensTheViewerOrTheVideo() {
        val photo = putMedia("Cats", "cat.jpg", 1000)
        val video = putMedia("Movies", "clip.mp4", 2000)
        val main = openTab(1)
        val grid = libraryGrid(main)
        waitFor { names(grid)?.size == 2 }
        layout(grid)
        // Child 1 is cat.jpg, because the clip (2000 s) is newer and comes first. A photo opens
        // the viewer with show_all set.
        grid.getChildAt(1).performClick()
        val viewer = started(main).single()
        assertEquals(TopViewPagerActivity::class.java.name, viewer.component!!.className)
        assertEquals(photo.path, viewer.getStringExtra("path"))
        assertTrue(viewer.getBooleanExtra("show_all", false))

        grid.getChildAt(0).performClick()
        val player = started(main).single()
        // A video instead starts an ACTION_VIEW intent with type video/mp4 on the file.
        assertEquals(Intent.ACTION_VIEW, player.action)
        assertEquals("video/mp4", player.type)
        assertTrue(player.data.toString().endsWith(video.name))
        // The app's own video screen takes it (and hands it to the player).
        assertEquals(TopVideoActivity::class.java.name, main.packageManager.resolveActivity(player, 0)!!.activityInfo.name)
    }

    @Test
    fun libraryScrollingShowsTheBottomButtonAndMovesTheGrid() {
        // Sixty images with distinct times, enough to scroll a 480-high grid.
        repeat(60) { putMedia("Many", "img$it.jpg", 1000L + it) }
        val main = openTab(1)
        val page = main.libraryFragment!!.requireView()
        val grid = libraryGrid(main)
        waitFor { names(grid)?.size == 60 }
        layout(page)
        val button = page.findViewById<View>(R.id.fragment2_bottom_button)
        val holder = page.findViewById<RelativeLayout>(R.id.media_grid_holder)
        // At the top the grid sits 65 dp down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals(65, (holder.layoutParams as RelativeLayout.LayoutParams).topMargin)
        // Scroll positions are checked at most every 2 s (100 ms when scrolled down) of wall-clock time: as if that passed.
        val fragment = main.libraryFragment!!
        // Zeroing lastScrollCheckTime gets past the fragment's time throttle, so the next scroll
        // is checked at once.
        fragment.lastScrollCheckTime = 0
        grid.scrollBy(0, 1500)
        assertEquals(View.VISIBLE, button.visibility)
        // After scrolling down the button is visible, and within 500 ms of looper time the
        // holder's top margin reaches 0. Scrolling back up hides the button and restores 65.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(0, (holder.layoutParams as RelativeLayout.LayoutParams).topMargin)

        fragment.lastScrollCheckTime = 0
        grid.scrollBy(0, -1500)
        assertEquals(View.GONE, button.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        assertEquals(65, (holder.layoutParams as RelativeLayout.LayoutParams).topMargin)
    }

    // ---- Search ----

    @Test
    fun searchNarrowsToMatchingNamesStartingMatchesFirst() {
        // "DOG" matches dogs.jpg and bigdog.jpg regardless of case. The test expects dogs.jpg,
        // whose name starts with the query, before bigdog.jpg, where it appears later.
        putMedia("Dogs", "bigdog.jpg"); putMedia("Dogs", "dogs.jpg"); putMedia("Cats", "cat.jpg")
        val main = openTab(2)
        val grid = searchGrid(main)
        waitFor { names(grid)?.size == 3 }
        search(main, "DOG")
        waitFor { names(grid)?.size == 2 }
        assertEquals("DOG", main.searchFragment!!.query)
        assertEquals(listOf("dogs.jpg", "bigdog.jpg"), names(grid))
        assertEquals(View.GONE, main.searchFragment!!.requireView().findViewById<View>(R.id.search_empty_placeholder).visibility)
    }

    @Test
    fun searchWithoutMatchShowsThePlaceholderUntilCleared() {
        putMedia("Cats", "cat.jpg")
        val main = openTab(2)
        val grid = searchGrid(main)
        val placeholder = main.searchFragment!!.requireView().findViewById<View>(R.id.search_empty_placeholder)
        waitFor { names(grid)?.size == 1 }
        search(main, "zebra")
        waitFor { placeholder.visibility == View.VISIBLE }
        assertEquals(emptyList<String>(), names(grid))
        // An empty query brings the full list back and hides the placeholder again.
        search(main, "")
        waitFor { names(grid) == listOf("cat.jpg") }
        assertEquals(View.GONE, placeholder.visibility)
    }

    @Test
    fun searchHintAndResultsFollowTheMediaFilter() {
        putMedia("Cats", "cat.jpg"); putMedia("Movies", "cat.mp4")
        config.setMediaFilter(2)
        val main = openTab(2)
        // The search hint follows the media filter; only cat.mp4 is expected to match "cat".
        assertEquals(main.getString(R.string.search_videos), main.findViewById<EditText>(R.id.top_toolbar_search4).hint.toString())
        val grid = searchGrid(main)
        search(main, "cat")
        waitFor { names(grid) == listOf("cat.mp4") }
    }

    @Test
    fun searchSheetTogglesFileNamesAndTapOpensTheViewer() {
        val photo = putMedia("Cats", "cat.jpg")
        val main = openTab(2)
        val grid = searchGrid(main)
        waitFor { names(grid)?.size == 1 }
        layout(grid)
        // Looks the name label up again on each call, because each layout pass may rebind the
        // cell.
        val nameOf = { (grid.getChildAt(0) as ViewGroup).let { cell -> (0 until cell.childCount).map { cell.getChildAt(it) }.first { it is TextView && it.text == "cat.jpg" } } }
        assertEquals(View.GONE, nameOf().visibility)
        // Toggles file names through the sheet's menu without showing it; layout then rebinds the
        // cell with its name visible.
        main.searchMenuSheet!!.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.filename_toggle, 0)
        layout(grid)
        assertEquals(View.VISIBLE, nameOf().visibility)

        grid.getChildAt(0).performClick()
        val viewer = started(main).single()
        assertEquals(TopViewPagerActivity::class.java.name, viewer.component!!.className)
        assertEquals(photo.path, viewer.getStringExtra("path"))
        // The default passed here is true, so a false result means the extra was set to false.
        assertFalse(viewer.getBooleanExtra("show_all", true))
    }

    /** Long-presses the result at [index] and taps the page's delete button. */
    private fun deleteResult(main: MainActivity, index: Int) {
        val grid = searchGrid(main)
        layout(grid)
        // The long press starts selection, which shows the page's delete button; clicking it hides
        // the button again.
        grid.getChildAt(index).performLongClick()
        val delete = main.searchFragment!!.requireView().findViewById<View>(R.id.search_cab_delete)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        assertEquals(View.GONE, delete.visibility)
    }

    @Test
    fun searchDeleteSelectedMovesResultsIntoTheRecycleBin() {
        // Both names match "cat"; the test expects cat.jpg at index 0, so it is the one deleted
        // and cat2.jpg remains.
        val cat = putMedia("Cats", "cat.jpg", 1000); putMedia("Cats", "cat2.jpg", 2000)
        val main = openTab(2)
        val grid = searchGrid(main)
        search(main, "cat")
        waitFor { names(grid)?.size == 2 }
        deleteResult(main, 0)
        assertEquals("Moving 1 item into the recycle bin", toastText())
        waitFor { names(grid) == listOf("cat2.jpg") }
        assertFalse(cat.exists())
        // The bin copy sits at the recycle bin path plus the original absolute path.
        assertTrue(File(FileUtils.getRecycleBinPath(main) + cat.path).exists())
    }

    @Test
    fun searchDeleteWithoutRecycleBinDeletesForGood() {
        val cat = putMedia("Cats", "cat.jpg")
        // Turned off before launch, so deleting removes the file outright and nothing appears in
        // the bin.
        config.prefs.edit().putBoolean("use_recycle_bin", false).apply()
        val main = openTab(2)
        val grid = searchGrid(main)
        waitFor { names(grid)?.size == 1 }
        deleteResult(main, 0)
        assertEquals("Deleting 1 item", toastText())
        waitFor { names(grid)?.isEmpty() == true }
        assertFalse(cat.exists())
        assertFalse(File(FileUtils.getRecycleBinPath(main) + cat.path).exists())
    }

    @Test
    fun searchReloadsAndAppliesTheColumnCountOnReturn() {
        putMedia("Cats", "cat.jpg", 1000)
        val controller = startMain()
        val main = openTab(2, controller.get())
        val grid = searchGrid(main)
        search(main, "cat")
        waitFor { names(grid)?.size == 1 }
        putMedia("Cats", "cat2.jpg", 2000)
        config.columnCount = 5
        // Runs the full lifecycle back to resumed, which must reload the search with the new file
        // and apply the column count of 5.
        controller.pause().stop().restart().start().resume()
        idle()
        waitFor { names(grid) == listOf("cat.jpg", "cat2.jpg") }
        assertEquals(5, (grid.layoutManager as TopMyGridLayoutManager).spanCount)
    }

    @Test
    fun aKeystrokeSearchesOnceHoweverOftenTheTabsAreSetUpOrVisited() {
        // Tabs visited in the order 2, 0, 2, so the search tab is set up and revisited before the
        // listener is replaced.
        val main = openTab(0, openTab(2))
        openTab(2, main)
        var calls = 0
        main.findViewById<TopMySearchMenu4>(R.id.fragment_menu3).setOnSearchTextChangedListener(object : OneArgFunction<String, Unit> {
            override fun invoke(text: String): Unit { calls++; return Unit }
        })
        search(main, "a")
        // A single setText produces exactly one search callback.
        assertEquals(1, calls)
        // The launch sets the pager up twice (onCreate, onResume); the tabs keep the mediator's listener and the app's one.
        assertEquals(2, ReflectionHelpers.getField<List<*>>(main.tabLayout, "selectedListeners").size)
    }
}
