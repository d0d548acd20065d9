/*
 * Tests OldMainActivity, TopSearchActivity and the two panorama activities through the screens
 * that open them. Each test first creates media with putImage, then reaches its screen through
 * TestSupport's fromMore or follow, or by building the activity directly. It then polls with
 * waitFor, which idles the main looper until a condition holds and fails the test if it never
 * does. Grids are laid out by hand at 320x480 so they have child views to click. Database calls go
 * through offMain because the database rejects them on the main thread.
 */
package gallery.photogallery.lockgallery.bestgallery

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.adapters.DirectoryAdapter
import com.google.vr.sdk.widgets.common.VrWidgetView
import com.google.vr.sdk.widgets.pano.VrPanoramaView
import com.google.vr.sdk.widgets.video.VrVideoView
import extensions.AppSettings
import extensions.FileUtils
import gallery.photogallery.lockgallery.bestgallery.TestSupport.idle
import gallery.photogallery.lockgallery.bestgallery.TestSupport.putImage
import gallery.photogallery.lockgallery.bestgallery.TestSupport.started
import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity
import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopPanoramaPhotoActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopPanoramaVideoActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopSearchActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView
import models.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration

/**
 * The old folders screen (More tab, "Folders" row), the search screen (its "search files" label) and the two
 * panorama screens (the panorama button of a viewer page).
 */
class SearchOldMainPanoramaTest : AppTest() {
    private fun waitFor(condition: () -> Boolean) {
        // Up to 250 rounds of 20 ms, about five seconds in all. It then asserts with a message, so
        // a condition that is never reached fails the test.
        repeat(250) { if (condition()) return; Thread.sleep(20); idle() }
        assertTrue("condition not reached", condition())
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    private fun layout(view: View) {
        // Exact specs force a 320x480 size, so the RecyclerView lays out and creates child views;
        // without this, getChildAt has nothing to return.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 320, 480)
    }

    /** The first view below [root] showing [text]. */
    private fun viewWithText(root: View, text: String): View? = when {
        // Searches depth-first in child order and returns the first TextView whose whole text
        // equals text; a substring does not match.
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    private fun clickInDialog(text: String) =
        viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, text)!!.performClick().also { idle() }

    /** Types in the folders screen's search bar and taps the "search files" label that shows. */
    private fun searchScreen(count: Int = 3): TopSearchActivity {
        // Two images go in Trips and one in Home. The search screen first lists all of them, so
        // count is 3 unless a caller adds files.
        putImage("Trips", "beach.jpg"); putImage("Trips", "city.jpg"); putImage("Home", "garden.jpg")
        val folders = TestSupport.fromMore(R.id.settings_folders_holder, OldMainActivity::class.java)
        folders.findViewById<EditText>(R.id.top_toolbar_search).setText("tri")
        folders.findViewById<View>(R.id.directories_switch_searching).performClick()
        return TestSupport.follow(folders, TopSearchActivity::class.java).get().also { a -> waitFor { a.mediaList.size == count } }
    }

    /** Runs [work] off the main thread, as the database asks, and returns its result. */
    private fun <T> offMain(work: () -> T): T {
        var result: T? = null
        // join waits for the thread, so result is set before it is read. The unchecked cast
        // returns whatever work produced, including null.
        Thread { result = work() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST") return result as T
    }

    private fun grid(a: Activity, id: Int) = a.findViewById<TopMyRecyclerView>(id)

    /**
     * Returns an empty list while the adapter is missing or not a DirectoryAdapter, so polls can
     * call it before the load.
     */
    private fun shownDirs(a: OldMainActivity) = (grid(a, R.id.directories_grid).adapter as? DirectoryAdapter)?.dirs?.map { it.name } ?: emptyList()

    private fun foldersScreen(): OldMainActivity {
        putImage("Trips", "beach.jpg"); putImage("Home", "garden.jpg")
        return TestSupport.fromMore(R.id.settings_folders_holder, OldMainActivity::class.java).also { a -> waitFor { shownDirs(a).size == 2 } }
    }

    /** The screen that the panorama button on the viewer page of [file] opens. */
    private fun <T : Activity> panoramaOf(file: File, cls: Class<T>): T {
        TestSupport.grantStorage()
        val viewer = open(TopViewPagerActivity::class.java, Intent().putExtra("path", file.path))
        // The image editor and its view exist only after the pager loads the page, so they are
        // polled before the panorama_outline click.
        waitFor { viewer.getCurrentImageEditor()?.mView != null }
        viewer.getCurrentImageEditor()!!.mView.findViewById<View>(R.id.panorama_outline).performClick()
        return TestSupport.follow(viewer, cls).get()
    }

    @Test
    fun typingOnSearchScreenShowsMediaWhoseNameMatches() {
        val a = searchScreen()
        // All three images show before any query. "bea" then matches only beach.jpg, and "zzz"
        // leaves the empty placeholder visible.
        assertEquals(3, grid(a, R.id.search_grid).adapter!!.itemCount)
        a.findViewById<EditText>(R.id.search_query).setText("bea")
        waitFor { grid(a, R.id.search_grid).adapter!!.itemCount == 1 }
        a.findViewById<EditText>(R.id.search_query).setText("zzz")
        waitFor { a.findViewById<View>(R.id.search_empty_text_placeholder).visibility == View.VISIBLE }
    }

    @Test
    fun tapOnSearchResultOpensViewerOrPlayer() {
        File(Environment.getExternalStorageDirectory(), "Movies").mkdirs()
        File(Environment.getExternalStorageDirectory(), "Movies/beach.mp4").writeBytes(ByteArray(64))
        // Movies/beach.mp4 raises the count to four and also contains "beach", so the full name
        // beach.jpg is needed to get one hit.
        val a = searchScreen(4)
        a.findViewById<EditText>(R.id.search_query).setText("beach.jpg")
        val g = grid(a, R.id.search_grid)
        waitFor { g.adapter!!.itemCount == 1 }
        layout(g); g.getChildAt(0).performClick()
        // A photo opens TopViewPagerActivity with its path as the "path" extra; the video below
        // starts a plain ACTION_VIEW intent instead.
        val viewer = started(a).single()
        assertEquals(TopViewPagerActivity::class.java.name, viewer.component!!.className)
        assertTrue(viewer.getStringExtra("path")!!.endsWith("Trips/beach.jpg"))
        a.findViewById<EditText>(R.id.search_query).setText("")
        // Clearing the query brings back all four results without waiting.
        assertEquals(4, g.adapter!!.itemCount)
        a.findViewById<EditText>(R.id.search_query).setText("mp4")
        waitFor { g.adapter!!.itemCount == 1 }
        layout(g); g.getChildAt(0).performClick()
        assertEquals(Intent.ACTION_VIEW, started(a).single().action)
    }

    @Test
    fun foldersScreenListsTheFoldersHoldingMedia() {
        val a = foldersScreen()
        assertEquals(listOf("Home", "Trips"), shownDirs(a))
    }

    @Test
    fun typingInFoldersSearchBarFiltersFolders() {
        val a = foldersScreen()
        // main_menu_button shows the main_menu row before the search bar is used.
        a.findViewById<View>(R.id.main_menu_button).performClick()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.main_menu).visibility)
        a.findViewById<EditText>(R.id.top_toolbar_search).setText("tri")
        idle()
        assertEquals(listOf("Trips"), shownDirs(a))
        // While the bar has text, directories_switch_searching shows; this is the label
        // searchScreen taps.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.directories_switch_searching).visibility)
        a.findViewById<EditText>(R.id.top_toolbar_search).setText("")
        idle()
        assertEquals(listOf("Home", "Trips"), shownDirs(a))
    }

    @Test
    fun tapOnFolderOpensItsMedia() {
        val a = foldersScreen()
        val g = grid(a, R.id.directories_grid)
        // Child 1 is Trips, given the Home, Trips order. The intent carries the folder path and
        // skip_authentication set to true.
        layout(g); g.getChildAt(1).performClick()
        val intent = started(a).single()
        assertEquals(TopMediaActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getStringExtra("directory")!!.endsWith("Trips"))
        assertTrue(intent.getBooleanExtra("skip_authentication", false))
    }

    @Test
    fun choosingPathSavesItAsLastPath() {
        val a = foldersScreen()
        a.findViewById<View>(R.id.main_choose_path).performClick()
        // Confirming the path dialog with OK stores the storage root as lastPath, and the folders
        // reload with the same two entries.
        clickInDialog(a.getString(android.R.string.ok))
        assertEquals(Environment.getExternalStorageDirectory().path, AppSettings.getConfig(a).lastPath)
        waitFor { shownDirs(a) == listOf("Home", "Trips") }
    }

    @Test
    fun homeButtonOpensMainScreen() {
        val a = foldersScreen()
        a.findViewById<View>(R.id.main_open_home).performClick()
        assertEquals(MainActivity::class.java.name, started(a).single().component!!.className)
    }

    @Test
    fun folderOptionsFilterReloadsFolders() {
        val a = foldersScreen()
        File(Environment.getExternalStorageDirectory(), "Clips").mkdirs()
        File(Environment.getExternalStorageDirectory(), "Clips/a.mp4").writeBytes(ByteArray(64))
        a.findViewById<View>(R.id.main_folder_options).performClick()
        // Choosing Videos in the folder options dialog reloads the list with only the folder that
        // holds the mp4.
        clickInDialog("Videos")
        waitFor { shownDirs(a) == listOf("Clips") }
    }

    @Test
    fun pollReloadsFoldersWhenMediaChanged() {
        val a = foldersScreen()
        putImage("Later", "x.jpg")
        // The test sets lastMediaId to a non-zero value, then advances the looper by refreshDelay
        // to run the poll. The poll reloads the list to include Later and resets lastMediaId to 0.
        a.lastMediaId = 42
        ShadowLooper.idleMainLooper(a.refreshDelay, java.util.concurrent.TimeUnit.MILLISECONDS)
        waitFor { shownDirs(a).contains("Later") }
        assertEquals(0L, a.lastMediaId)
    }

    @Test
    fun oldRecycleBinItemsArePurgedOnStart() {
        TestSupport.grantStorage()
        val bin = File(FileUtils.getRecycleBinPath(TestSupport.app)).apply { mkdirs() }
        val now = System.currentTimeMillis()
        // Deleted in an earlier session, a month ago.
        val photo = putImage("Trips", "old.jpg")
        var moved = false
        // moveToRecycleBin reports through a callback, so waitFor polls the flag the callback
        // sets.
        extensions.FileActions.moveToRecycleBin(open(OldMainActivity::class.java), arrayListOf(photo.path)) { moved = it; kotlin.Unit }
        waitFor { moved }
        // The moved file's bin location is the bin path followed by the photo's full original
        // path.
        val old = File(bin.path + photo.path)
        offMain { gallery.photogallery.lockgallery.bestgallery.databases.TopGalleryDatabase.getInstance(TestSupport.app).openHelper
            .writableDatabase.execSQL("UPDATE media SET deleted_ts = ?", arrayOf<Any>(now - 31L * 86400000)) }
        val fresh = File(bin, "new.jpg").apply { writeBytes(ByteArray(8)) }
        offMain { AppSettings.getMediaDao(TestSupport.app).insertAll(listOf(
            MediaItem(null, "new.jpg", "recycle_bin/new.jpg", "recycle_bin", 0, 0, 8, 1, 0, false, now - 86400000, 0))) }
        // Opening the folders screen starts the purge. The file older than 31 days goes, and
        // new.jpg stays on disk and in the database.
        TestSupport.fromMore(R.id.settings_folders_holder, OldMainActivity::class.java)
        waitFor { !old.exists() }
        assertTrue(fresh.exists())
        waitFor { offMain { AppSettings.getMediaDao(TestSupport.app).getDeletedMedia().map { it.name } } == listOf("new.jpg") }
    }

    @Test
    fun panoramaPhotoShowsAndTapTogglesFullScreen() {
        val f = putImage("Pano", "PANO_1.jpg", width = 200, height = 100)
        val a = panoramaOf(f, TopPanoramaPhotoActivity::class.java)
        val pano = a.findViewById<VrPanoramaView>(R.id.panorama_view)
        // The panorama view's first child gets a drawable once the image has loaded. Each tap
        // after that toggles isFullscreen and hides or shows panorama_controls.
        waitFor { (pano.getChildAt(0) as ImageView).drawable != null }
        pano.performClick()
        assertTrue(a.isFullscreen)
        assertEquals(View.GONE, a.findViewById<View>(R.id.panorama_controls).visibility)
        pano.performClick()
        assertFalse(a.isFullscreen)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.panorama_controls).visibility)
    }

    @Test
    fun panoramaPhotoCardboardButtonSetsDisplayMode() {
        val f = putImage("Pano", "PANO_1.jpg", width = 200, height = 100)
        val a = panoramaOf(f, TopPanoramaPhotoActivity::class.java)
        a.findViewById<View>(R.id.cardboard).performClick()
        // The cardboard button switches the panorama view to the stereo full-screen display mode.
        assertEquals(VrWidgetView.DisplayMode.FULLSCREEN_STEREO, a.findViewById<VrPanoramaView>(R.id.panorama_view).displayMode)
    }

    @Test
    fun panoramaVideoControlsWork() {
        val f = File(Environment.getExternalStorageDirectory(), "pano.mp4").apply { writeBytes(ByteArray(64)) }
        val a = panoramaOf(f, TopPanoramaVideoActivity::class.java)
        val video = a.findViewById<VrVideoView>(R.id.vr_video_view)
        // cardboard sets stereo full screen and explore sets isExploreEnabled. video_fullscreen
        // toggles isFullscreen, hiding video_time_holder and showing it again on the second press.
        a.findViewById<View>(R.id.cardboard).performClick()
        assertEquals(VrWidgetView.DisplayMode.FULLSCREEN_STEREO, video.displayMode)
        a.findViewById<View>(R.id.explore).performClick()
        assertTrue(a.isExploreEnabled)
        a.findViewById<View>(R.id.video_fullscreen).performClick()
        assertTrue(a.isFullscreen)
        assertEquals(View.GONE, a.findViewById<View>(R.id.video_time_holder).visibility)
        a.findViewById<View>(R.id.video_fullscreen).performClick()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.video_time_holder).visibility)
        // A tap on the video enters full screen and hides the controls; the next brings them back.
        video.performClick()
        assertTrue(a.fullscreen)
        assertEquals(View.GONE, a.findViewById<View>(R.id.video_time_holder).visibility)
        video.performClick()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.video_time_holder).visibility)
        // Skip: the stand-in's player reports no duration here, so only the seek call runs.
        a.findViewById<View>(R.id.video_next_file).performClick()
    }
}
