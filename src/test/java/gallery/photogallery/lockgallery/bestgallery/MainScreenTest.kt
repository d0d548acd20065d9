/*
 * Drives MainActivity under Robolectric, with AppTest as the base class and the TestSupport
 * helpers, and checks what each user action changes: what shows on screen, what is saved in
 * settings and which intents are started. Background loads post their results to the main looper,
 * so tests that need loaded media poll with waitFor, which sleeps and idles until a condition
 * holds. The filter and rating flags live in SharedPreferences, and the rating tests rely on those
 * values lasting across several startMain calls within one test. ratingDialog builds on that: it
 * quits once first, so the next back press offers the dialog.
 */
package gallery.photogallery.lockgallery.bestgallery

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.gallery.ui.RatingDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import extensions.AppSettings
import search.ui.GalleryFragment
import gallery.photogallery.lockgallery.bestgallery.TestSupport.idle
import gallery.photogallery.lockgallery.bestgallery.TestSupport.putImage
import gallery.photogallery.lockgallery.bestgallery.TestSupport.startMain
import gallery.photogallery.lockgallery.bestgallery.TestSupport.started
import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity
import models.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** MainActivity: tabs, toolbars, the filter popup, the page sheets, selection mode and the rating dialog. */
class MainScreenTest : AppTest() {

    /** Idles the main looper until [done] holds (background loads post their results there). */
    private fun waitFor(done: () -> Boolean): Boolean {
        // Polls up to 100 times with a 20 ms sleep between tries, about two seconds in all. It
        // checks once more after the loop, so a condition reached on the last idle still counts.
        // It returns false instead of failing, so every caller wraps it in assertTrue.
        repeat(100) {
            if (done()) return true
            Thread.sleep(20)
            idle()
        }
        return done()
    }

    private fun selectTab(main: MainActivity, index: Int) {
        // The idle lets the work posted by the tab listener run before the caller checks the
        // pager, toolbars or tab colours.
        main.findViewById<TabLayout>(R.id.tabs).getTabAt(index)!!.select()
        idle()
    }

    /**
     * Rating state is kept in its own preferences file, apart from AppSettings' prefs; tests read
     * it and reset its "Rate" flag here.
     */
    private fun rateBoolean() = TestSupport.app.getSharedPreferences("RateBoolean", Context.MODE_PRIVATE)

    private fun pressBack(main: MainActivity): Boolean {
        // Back is sent as a full down/up pair. Only the down event's consumed flag is returned,
        // and the rating tests assert it to tell a shown dialog from a plain exit.
        val consumed = main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        return consumed
    }

    /** The user left the main screen once and comes back; the next back offers the rating dialog. */
    private fun ratingDialog(): Pair<MainActivity, RatingDialog> {
        // The first back ever quits and stores app_first_quit as false, as
        // firstBackLeavesAndRemembersIt checks. Because of that, the back press on the second
        // activity is consumed and shows the dialog instead of finishing.
        pressBack(startMain().get())
        val main = startMain().get()
        assertTrue(pressBack(main))
        // Takes Robolectric's record of the latest shown dialog, so the rating dialog must be the
        // last dialog opened before this call.
        return main to ShadowDialog.getLatestDialog() as RatingDialog
    }

    @Test
    fun tabsSwapToolbarsAndColourTheSelectedTab() {
        val main = startMain().get()
        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        // Tab 2 shows the search toolbar fragment_menu3 and hides fragment_menu. Tab 1 brings
        // fragment_menu back, and tab 3 hides both toolbars.
        selectTab(main, 2)
        assertEquals(2, main.pager!!.currentItem)
        assertEquals(View.GONE, main.findViewById<View>(R.id.fragment_menu).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.fragment_menu3).visibility)
        // Reads the text colour of a tab's custom view. The selected tab uses theme_color and the
        // others use subtitle_color.
        val color = { i: Int -> tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tab_text).currentTextColor }
        assertEquals(ContextCompat.getColor(main, R.color.theme_color), color(2))
        assertEquals(ContextCompat.getColor(main, R.color.subtitle_color), color(0))
        selectTab(main, 1)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.fragment_menu).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.fragment_menu3).visibility)
        selectTab(main, 3)
        assertEquals(View.GONE, main.findViewById<View>(R.id.fragment_menu).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.fragment_menu3).visibility)
    }

    @Test
    fun titlePopupFiltersTheAlbumsToVideos() {
        putImage("Cats", "cat.jpg")
        // The mp4 goes in a second Pictures folder. This gives two albums before filtering and
        // only Clips after choosing videos.
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Clips").apply { mkdirs() }
            .resolve("clip.mp4").writeBytes(ByteArray(64))
        val main = startMain().get()
        // The popup is opened only after both albums have loaded, so the later drop to one album
        // can only come from the filter.
        assertTrue(waitFor { main.albumsFragment!!.directories.size == 2 })

        main.findViewById<View>(R.id.top_toolbar_title_layout).performClick()
        val popup = main.popupWindow!!
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.radio_button3_videos).performClick()

        assertFalse(popup.isShowing)
        // The videos option saves filter value 2 and sets the title to "Videos", and the albums
        // then reload.
        assertEquals(2, AppSettings.getConfig(main).getFilterMedia())
        assertEquals("Videos", main.findViewById<TextView>(R.id.top_toolbar_title_text).text.toString())
        assertTrue(waitFor { main.albumsFragment!!.directories.map { it.name } == listOf("Clips") })
    }

    @Test
    fun onTheLibraryPageTheFilterReloadsTheLibrary() {
        putImage("Cats", "cat.jpg")
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Clips").apply { mkdirs() }
            .resolve("clip.mp4").writeBytes(ByteArray(64))
        // mediaItems is a static list, so it is replaced first to keep items left by earlier tests
        // out of the count.
        GalleryFragment.mediaItems = ArrayList()
        val main = startMain().get()
        selectTab(main, 1)
        // filterIsInstance skips any entries that are not MediaItem, so only media names are
        // compared.
        val names = { GalleryFragment.mediaItems.filterIsInstance<MediaItem>().map { it.name } }
        assertTrue(waitFor { names().size == 2 })

        main.findViewById<View>(R.id.top_toolbar_title_layout).performClick()
        main.popupWindow!!.contentView.findViewById<View>(R.id.radio_button2_photos).performClick()
        // On the library page (tab 1), the photos option saves 61 and the library reloads with
        // only cat.jpg.
        assertEquals(61, AppSettings.getConfig(main).getFilterMedia())
        assertTrue(waitFor { names() == listOf("cat.jpg") })
    }

    @Test
    fun searchIconOpensTheSameFilterPopup() {
        putImage("Cats", "cat.jpg")
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Clips").apply { mkdirs() }
            .resolve("clip.mp4").writeBytes(ByteArray(64))
        val main = startMain().get()
        selectTab(main, 2)
        // On the search page, the same popup opens from the search icon. The choice there also
        // changes the search field's hint.
        main.findViewById<View>(R.id.top_toolbar_search4_icon).performClick()
        val popup = main.popupWindow!!
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.radio_button2_photos).performClick()
        assertFalse(popup.isShowing)
        assertEquals(61, AppSettings.getConfig(main).getFilterMedia())
        assertEquals("Search photos", main.findViewById<TextView>(R.id.top_toolbar_search4).hint.toString())
        // The results show, narrowed to photos.
        val grid = main.searchFragment!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.search_grid)
        // The adapter may be missing or still empty until the search load posts back, so the poll
        // uses safe casts and null-safe calls.
        assertTrue(waitFor { (grid.adapter as app.gallery.adapter.GridItemAdapter?)?.items?.map { (it as MediaItem).name } == listOf("cat.jpg") })
    }

    @Test
    fun cameraButtonAsksForAStillImage() {
        val main = startMain().get()
        main.findViewById<View>(R.id.top_toolbar_button_camera).performClick()
        // Exactly one intent is started, and it uses the still-image camera action.
        assertEquals(listOf(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA), started(main).map { it.action })
    }

    @Test
    fun moreButtonOpensTheSheetOfTheCurrentPage() {
        val main = startMain().get()
        main.findViewById<View>(R.id.top_toolbar_button_more).performClick()
        // On the albums page (tab 0), the more button opens moreMenuSheet, which offers
        // create_new_folder. After switching to tab 1, the same button opens libraryMenuSheet with
        // empty_recycle_bin.
        val albums = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(albums === main.moreMenuSheet && albums.isShowing)
        assertNotNull(albums.findViewById<NavigationView>(R.id.navigation_view)!!.menu.findItem(R.id.create_new_folder))
        albums.dismiss()

        selectTab(main, 1)
        main.findViewById<View>(R.id.top_toolbar_button_more).performClick()
        val library = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(library === main.libraryMenuSheet && library.isShowing)
        assertNotNull(library.findViewById<NavigationView>(R.id.navigation_view)!!.menu.findItem(R.id.empty_recycle_bin))
    }

    @Test
    fun albumsSheetOfAPickIntentHasNoNewFolder() {
        TestSupport.grantStorage()
        // A GET_CONTENT intent for images starts the activity as a picker. Its albums sheet still
        // offers sort but has no create_new_folder.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_GET_CONTENT).setType("image/*")).setup().get()
        idle()
        main.findViewById<View>(R.id.top_toolbar_button_more).performClick()
        val menu = main.moreMenuSheet!!.findViewById<NavigationView>(R.id.navigation_view)!!.menu
        assertNotNull(menu.findItem(R.id.sort))
        assertNull(menu.findItem(R.id.create_new_folder))
    }

    @Test
    fun searchSheetTogglesFileNamesInTheResults() {
        putImage("Cats", "cat.jpg")
        val main = startMain().get()
        selectTab(main, 2)
        main.findViewById<View>(R.id.top_toolbar_search_more).performClick()
        val sheet = main.searchMenuSheet!!
        assertTrue(sheet.isShowing)
        val menu = sheet.findViewById<NavigationView>(R.id.navigation_view)!!.menu
        assertEquals("Show file names", menu.findItem(R.id.filename_toggle).title.toString())

        // performIdentifierAction runs the item as a tap would. It closes the sheet, writes
        // show_filename, swaps the title, and after the reload it sets the adapter's
        // displayFilenames.
        menu.performIdentifierAction(R.id.filename_toggle, 0)
        assertFalse(sheet.isShowing)
        // The read uses false as its default, and the later read uses true, so each assertion
        // passes only when the opposite value was actually written.
        assertTrue(AppSettings.getConfig(main).prefs.getBoolean("show_filename", false))
        assertEquals("Hide file names", menu.findItem(R.id.filename_toggle).title.toString())
        assertTrue(waitFor { main.searchFragment!!.getMediaAdapter()?.displayFilenames == true })

        menu.performIdentifierAction(R.id.filename_toggle, 0)
        assertFalse(AppSettings.getConfig(main).prefs.getBoolean("show_filename", true))
        assertEquals("Show file names", menu.findItem(R.id.filename_toggle).title.toString())
        // Turning names off is checked on the adapter without waiting, unlike turning them on
        // above.
        assertFalse(main.searchFragment!!.getMediaAdapter()!!.displayFilenames)
    }

    @Test
    fun selectionBroadcastsHideAndShowTheTabBar() {
        val main = startMain().get()
        val manager = LocalBroadcastManager.getInstance(main)
        val albums = main.albumsFragment!!.requireView()
        // These are local broadcasts, so only receivers registered with this LocalBroadcastManager
        // get them. The idle delivers them, since sendBroadcast posts to the main thread.
        // Selection mode hides the tabs, shows main_button_list2, and turns off pull-to-refresh
        // and pager swiping.
        manager.sendBroadcast(Intent("ACTION_MODE_CREATED"))
        idle()
        assertEquals(View.GONE, main.findViewById<View>(R.id.tabs).visibility)
        assertEquals(View.VISIBLE, albums.findViewById<View>(R.id.main_button_list2).visibility)
        assertFalse(albums.findViewById<View>(R.id.directories_fragment_refresh_layout).isEnabled)
        assertFalse(main.pager!!.isUserInputEnabled)

        manager.sendBroadcast(Intent("ACTION_MODE_DESTROYED"))
        idle()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tabs).visibility)
        assertEquals(View.GONE, albums.findViewById<View>(R.id.main_button_list2).visibility)
        assertTrue(albums.findViewById<View>(R.id.directories_fragment_refresh_layout).isEnabled)
        assertTrue(main.pager!!.isUserInputEnabled)
    }

    @Test
    fun firstBackLeavesAndRemembersIt() {
        val main = startMain().get()
        pressBack(main)
        assertTrue(main.isFinishing)
        assertNull(ShadowDialog.getLatestDialog())
        // The read defaults to true, so only a stored false passes.
        assertFalse(AppSettings.getConfig(main).prefs.getBoolean("app_first_quit", true))
    }

    @Test
    fun fiveStarsOpenTheStorePage() {
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + TestSupport.app.packageName))
        // Adds a ResolveInfo so the store view intent resolves on the shadow package manager.
        shadowOf(TestSupport.app.packageManager).addResolveInfoForIntent(store,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } })
        val (main, dialog) = ratingDialog()
        assertFalse(main.isFinishing)
        assertTrue(dialog.isShowing)
        // Five stars close the dialog, set Rate to false and start one intent whose data is the
        // store page for this package.
        dialog.star5.performClick()
        assertFalse(dialog.isShowing)
        assertFalse(rateBoolean().getBoolean("Rate", true))
        var opened: List<Intent> = emptyList()
        // The start may come from posted work, so the poll saves the first non-empty list of
        // started intents for the single() check.
        assertTrue(waitFor { started(main).also { opened = it }.isNotEmpty() })
        assertEquals(store.data, opened.single().data)
    }

    @Test
    fun exitLeavesAndAsksAgainWhileCloseAndLowStarsStopAsking() {
        var (main, dialog) = ratingDialog()
        // Later closes the dialog and finishes the activity but leaves Rate true, so back on a new
        // activity is consumed again.
        dialog.laterButton.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(main.isFinishing)
        assertTrue(rateBoolean().getBoolean("Rate", true))
        main = startMain().get()
        assertTrue(pressBack(main))

        // Close and stars one to four each close the dialog and store Rate false. Rate is then
        // reset to true and back pressed again on the same activity, so the next button gets a
        // fresh dialog.
        for (button in listOf<(RatingDialog) -> View>({ it.closeButton }, { it.star1 }, { it.star2 }, { it.star3 }, { it.star4 })) {
            dialog = ShadowDialog.getLatestDialog() as RatingDialog
            button(dialog).performClick()
            assertFalse(dialog.isShowing)
            assertFalse(rateBoolean().getBoolean("Rate", true))
            rateBoolean().edit().putBoolean("Rate", true).apply()
            assertTrue(pressBack(main))
        }
    }

    @Test
    fun noRatingOnceRated() {
        // Rate is false and app_first_quit is already false, so back finishes at once and no
        // dialog appears.
        rateBoolean().edit().putBoolean("Rate", false).apply()
        AppSettings.getConfig(TestSupport.app).prefs.edit().putBoolean("app_first_quit", false).apply()
        val main = startMain().get()
        pressBack(main)
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(main.isFinishing)
    }
}
