/*
 * Robolectric tests that grant storage, place images with putImage and start MainActivity, then
 * drive the Albums grid through taps, long presses, the more-menu sheet, the selection bar and
 * dialogs. They assert on the adapter's dirs, on files on disk, on the cached directory table and
 * on started intents. Most tests go through startAlbums, which waits for a non-empty grid, and
 * afterReload, which waits for the adapter to swap its list. Pick and wallpaper requests resolve
 * another app's intent, open the folder screen from the grid and hand its result back to the main
 * screen.
 */
package gallery.photogallery.lockgallery.bestgallery

import android.app.Activity
import android.content.Intent
import android.app.WallpaperManager
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.DirectoryAdapter
import com.google.android.material.navigation.NavigationView
import extensions.AppSettings
import models.MediaItem
import gallery.photogallery.lockgallery.bestgallery.TestSupport.idle
import gallery.photogallery.lockgallery.bestgallery.TestSupport.putImage
import gallery.photogallery.lockgallery.bestgallery.TestSupport.started
import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity
import gallery.photogallery.lockgallery.bestgallery.databases.TopGalleryDatabase
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The Albums tab: the folders grid and its actions, from the app's start. */
class AlbumsTest : AppTest() {
    /**
     * Set by startAlbums. Every helper that reads the grid, the sheet or dialogs reads it from
     * here, so startAlbums must run before them.
     */
    private lateinit var main: MainActivity

    /** Each test gets its own database, as each gets its own app data folder. */
    @Before
    fun dropDatabaseSingleton() {
        // Closes the connection left in the static instance field, if any, before the field is
        // cleared below. Without clearing it, the singleton would keep pointing at the previous
        // test's database.
        ReflectionHelpers.getStaticField<TopGalleryDatabase?>(TopGalleryDatabase::class.java, "instance")?.close()
        ReflectionHelpers.setStaticField(TopGalleryDatabase::class.java, "instance", null)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Runs idle() and then checks the condition, up to 100 rounds about 20 ms apart, roughly
        // two seconds. On timeout it just returns, so the assertion that follows reports the
        // failure.
        repeat(100) { idle(); if (condition()) return; Thread.sleep(20) }
    }

    /** Runs block off the main thread, as the database wants. */
    private fun <T> inBackground(block: () -> T): T {
        // The result crosses threads through this local, and join() makes the write visible before
        // it is read. A block that yields null fails at the !! below.
        var result: T? = null
        Thread { result = block() }.apply { start(); join() }
        return result!!
    }

    /**
     * A given intent starts the activity as that request, such as a pick or a wallpaper request,
     * instead of the plain launcher start. Storage is granted first because the folders are read
     * while the activity starts.
     */
    private fun startAlbums(intent: Intent? = null): MainActivity {
        TestSupport.grantStorage()
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        // setup() takes the activity through create, start and resume. Calling startAlbums again
        // builds a fresh MainActivity, which is how tests check that a setting was kept.
        main = controller.setup().get()
        // The folders can arrive after setup returns, so the loop waits for at least one. A
        // missing grid or adapter counts as 0, because the elvis binds before the comparison.
        waitFor { adapter()?.itemCount ?: 0 > 0 }
        return main
    }

    private fun grid() = main.findViewById<RecyclerView>(R.id.directories_fragment_grid)
    /**
     * Casting to the nullable type gives null when the grid or its adapter is not there yet, which
     * waitFor relies on.
     */
    private fun adapter() = grid()?.adapter as DirectoryAdapter?
    private fun names() = adapter()!!.dirs.map { it.name }
    private fun item(name: String): View {
        // Measuring and laying out at a fixed 1080 by 1920 makes the grid bind view holders, so
        // findViewHolderForAdapterPosition can return the row. A name not in the list gives index
        // -1 and fails at the !!.
        grid().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid().layout(0, 0, 1080, 1920)
        return grid().findViewHolderForAdapterPosition(names().indexOf(name))!!.itemView
    }

    /** Waits until the folders shown change after action. */
    private fun afterReload(action: () -> Unit) {
        // The wait compares by reference. It ends only once the adapter holds a different list
        // object, so an action that edits the same list in place waits out the full timeout.
        val before = adapter()!!.dirs
        action()
        waitFor { adapter()!!.dirs !== before }
    }

    private fun sheetItem(id: Int) {
        // Runs the menu item's action the way a tap on the sheet would. moreMenuSheet must already
        // be non-null, or the !! fails.
        main.moreMenuSheet!!.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(id, 0)
        idle()
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly. A ViewGroup is
     * searched child by child, and any other view gives null.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * The decor view of the dialog shown last; withText, findEdit and findList search it.
     */
    private fun latestDialogView() = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun listsTheFoldersWithNameCountAndCoverAndCachesThem() {
        putImage("Trips", "a.jpg")
        // Raising b.jpg's modified time by 5000 ms makes it the newest file in Trips, which the
        // tmb assert expects as the cover.
        val cover = putImage("Trips", "b.jpg").apply { setLastModified(lastModified() + 5000) }
        putImage("Pets", "c.jpg")
        startAlbums()
        val trips = adapter()!!.dirs.first { it.name == "Trips" }
        assertEquals(listOf("Trips", "Pets").sorted(), names().sorted())
        assertEquals(2, trips.mediaCnt)
        assertEquals(cover.path, trips.tmb)
        // Child 2 of the grid cell is read as the count label, which shows Trips' 2 media.
        assertEquals("2", (item("Trips") as ViewGroup).getChildAt(2).let { (it as TextView).text.toString() })
        // The DAO is read off the main thread, and the cached names must match the ones shown.
        val cached = inBackground { AppSettings.directoryDao(main).getAll().map { it.name } }
        assertEquals(names().sorted(), cached.sorted())
    }

    @Test
    fun hiddenFoldersAreLeftOutAndPinnedOnesComeFirst() {
        putImage("Alpha", "a.jpg")
        putImage("Zeta", "z.jpg")
        // A .nomedia file in Secret hides that folder until show_hidden_media is turned on below.
        val secret = putImage("Secret", "s.jpg").parentFile!!
        File(secret, ".nomedia").createNewFile()
        val excluded = putImage("Excluded", "e.jpg").parent!!
        // Excluded's folder path goes into the excluded set, and Zeta is pinned by its full path
        // beside Secret. A sort order is also stored. The expected list puts the pinned Zeta
        // before Alpha and leaves out both Secret and Excluded.
        AppSettings.getConfig(TestSupport.app).prefs.edit().putInt("directory_sort_order", 1)
            .putStringSet("excluded_folders", setOf(excluded))
            .putStringSet("pinned_folders", setOf(File(secret.parentFile, "Zeta").path)).apply()
        startAlbums()
        assertEquals(listOf("Zeta", "Alpha"), names())

        AppSettings.getConfig(TestSupport.app).prefs.edit().putBoolean("show_hidden_media", true).apply()
        // reloadAlbums rescans with the new preference, and Secret then shows after the other two.
        afterReload { main.albumsFragment!!.reloadAlbums() }
        assertEquals(listOf("Zeta", "Alpha", "Secret"), names())
    }

    @Test
    fun tapOpensTheFolderInTheMediaGrid() {
        val a = putImage("Trips", "a.jpg")
        startAlbums()
        item("Trips").performClick()
        val intent = started(main).last()
        assertEquals(TopMediaActivity::class.java.name, intent.component!!.className)
        // The folder reaches TopMediaActivity as its path in the directory extra.
        assertEquals(a.parent, intent.getStringExtra("directory"))
    }

    @Test
    fun theFoldersAreLaidOutAgainAfterTheMoreTab() {
        putImage("Trips", "a.jpg")
        putImage("Pets", "b.jpg")
        startAlbums()
        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        // Going to tab 3 drops the albums fragment's view, which the wait checks as null. Coming
        // back to tab 0 must lay out both folder cells again.
        tabs.getTabAt(3)!!.select()
        waitFor { main.albumsFragment!!.view == null }
        tabs.getTabAt(0)!!.select()
        waitFor { (grid()?.childCount ?: 0) > 0 }
        assertEquals(2, grid().childCount)
    }

    @Test
    fun columnCountFromTheSheetChangesTheGridAndIsKept() {
        putImage("Trips", "a.jpg")
        startAlbums()
        sheetItem(R.id.column_count)
        // Choosing 5 columns sets the span count at once. The second startAlbums below shows the
        // choice was stored.
        latestDialogView().withText("5 columns")!!.performClick()
        assertEquals(5, (grid().layoutManager as GridLayoutManager).spanCount)
        startAlbums()
        assertEquals(5, (grid().layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun createNewFolderMakesItUnderPictures() {
        putImage("Trips", "a.jpg")
        startAlbums()
        sheetItem(R.id.create_new_folder)
        val dialog = latestDialogView()
        (dialog.withText("")!!.let { it as? EditText } ?: findEdit(dialog)).setText("Newbie")
        dialog.withText(main.getString(android.R.string.ok))!!.performClick()
        // The new folder must exist as a directory under the public Pictures directory.
        assertTrue(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Newbie").isDirectory)
    }

    /**
     * A child search that finds nothing throws, and runCatching turns that into null, so
     * firstNotNullOf tries the next child. A tree with no EditText ends in NoSuchElementException.
     */
    private fun findEdit(view: View): EditText = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findEdit(view.getChildAt(it)) }.getOrNull() }
        else -> throw NoSuchElementException()
    }

    @Test
    fun sortDialogChangesTheOrderAndKeepsIt() {
        putImage("Beta", "b.jpg")
        // Alpha's modified time goes to 0, so Beta is newer and comes first in the default order.
        putImage("Alpha", "a.jpg").setLastModified(0)
        startAlbums()
        assertEquals("newest first by default", listOf("Beta", "Alpha"), names())
        sheetItem(R.id.sort)
        val dialog = latestDialogView()
        // Picks sort by name and Ascending. Only OK applies the choice, so the reload is awaited
        // around that click.
        dialog.findViewById<RadioButton>(R.id.sorting_dialog_radio_name).performClick()
        dialog.withText("Ascending")!!.performClick()
        afterReload { dialog.withText(main.getString(android.R.string.ok))!!.performClick() }
        assertEquals(listOf("Alpha", "Beta"), names())
        // A fresh start keeps Alpha before Beta, so the order was stored.
        startAlbums()
        assertEquals(listOf("Alpha", "Beta"), names())
    }

    @Test
    fun pullToRefreshScansAgain() {
        putImage("Trips", "a.jpg")
        startAlbums()
        putImage("Later", "l.jpg")
        val layout = main.findViewById<SwipeRefreshLayout>(R.id.directories_fragment_refresh_layout)
        // Calls the layout's private refresh listener directly, as a swipe would. The scan must
        // find Later, made after the start, and the spinner must stop.
        afterReload { ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(layout, "mListener").onRefresh() }
        assertEquals(listOf("Later", "Trips"), names().sorted())
        assertFalse(layout.isRefreshing)
    }

    @Test
    fun searchTextNarrowsTheFoldersByName() {
        putImage("Trips", "a.jpg")
        putImage("Pets", "c.jpg")
        startAlbums()
        // The query matches part of a name: "rip" matches Trips but not Pets, and an empty query
        // brings both back.
        main.albumsFragment!!.searchQueryChanged("rip")
        assertEquals(listOf("Trips"), names())
        main.albumsFragment!!.searchQueryChanged("")
        assertEquals(2, names().size)
    }

    @Test
    fun longPressSelectsAndTheBarPins() {
        putImage("Alpha", "a.jpg")
        // Zeta gets the oldest time and a sort order is stored, so once unpinned it comes after
        // Alpha, as the last assert expects.
        putImage("Zeta", "z.jpg").setLastModified(0)
        AppSettings.getConfig(TestSupport.app).prefs.edit().putInt("directory_sort_order", 1).apply()
        startAlbums()
        // A long press selects Zeta and shows the bottom selection bar.
        item("Zeta").performLongClick()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bottomDirectoryLayout).visibility)
        afterReload { main.findViewById<View>(R.id.bottom_cab_pin).performClick() }
        assertEquals(listOf("Zeta", "Alpha"), names())
        // Once the pin ends the selection, the bar's view leaves the layout, so the lookup returns
        // null.
        assertNull("the bar leaves with the selection", main.findViewById<View>(R.id.bottomDirectoryLayout))

        // A new long press is needed because the pin cleared the selection.
        item("Zeta").performLongClick()
        afterReload { main.findViewById<View>(R.id.bottom_cab_unpin).performClick() }
        assertEquals(listOf("Alpha", "Zeta"), names())
    }

    @Test
    fun deleteMovesTheFolderToTheRecycleBinEntry() {
        val a = putImage("Alpha", "a.jpg")
        putImage("Zeta", "z.jpg")
        startAlbums()
        item("Alpha").performLongClick()
        // With use_recycle_bin left unset, delete asks nothing. a.jpg leaves its folder, and a
        // Recycle bin entry appears beside Zeta.
        main.findViewById<View>(R.id.bottom_cab_delete).performClick()
        waitFor { "Recycle bin" in names() }
        assertFalse(a.exists())
        assertEquals(listOf("Recycle bin", "Zeta"), names().sorted())
    }

    @Test
    fun propertiesOfOneFolderShowItsPath() {
        val a = putImage("Alpha", "a.jpg")
        startAlbums()
        item("Alpha").performLongClick()
        // Sends the properties item straight to MenuActionDispatcher for the current adapter,
        // without going through a view.
        app.gallery.MenuActionDispatcher(0, adapter()!!).onMenuItemClick(RoboMenuItem(R.id.bottom_cab_properties))
        idle()
        val dialog = latestDialogView()
        // The Path line shows the parent of the Alpha folder, and the file count is 1.
        assertNotNull(dialog.withText("Path: " + a.parentFile!!.parent))
        assertNotNull(dialog.withText("Files: 1"))
    }

    @Test
    fun favoritesGetTheirOwnEntry() {
        val a = putImage("Alpha", "a.jpg")
        // Marking the favourite writes to the database, so it runs off the main thread. A
        // Favorites entry then appears beside Alpha.
        inBackground { AppSettings.updateFavorite(TestSupport.app, a.path, true) }
        startAlbums()
        assertEquals(listOf("Alpha", "Favorites"), names().sorted())
    }

    /** Another app's [request], resolved through the package manager, then a tap on [folder]: the folder screen it opens. */
    private fun folderFor(request: Intent, folder: String): TopMediaActivity {
        // Resolving with MATCH_DEFAULT_ONLY finds the activity declared for the request. A copy of
        // the request aimed at that activity then starts the main screen with the request's
        // action, category and type.
        val found = TestSupport.app.packageManager.resolveActivity(request, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        startAlbums(Intent(request).setClassName(found.packageName, found.name))
        item(folder).performClick()
        // The tap starts the folder screen for a result. That intent is taken and built into a
        // real TopMediaActivity, and the wait lasts until its media adapter exists.
        val opened = shadowOf(main).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(TopMediaActivity::class.java, opened).setup().get().also { waitFor { it.mediaAdapter != null } }
    }

    private fun shownPaths(folder: TopMediaActivity) = folder.shownMedia.map { (it as MediaItem).path }

    /** Taps the first medium of [folder] and hands the folder screen's result back to the main screen. */
    private fun tapFirstAndReturn(folder: TopMediaActivity) {
        val cells = folder.findViewById<RecyclerView>(R.id.media_grid)
        // Fixed-size layout makes child 0 of the media grid exist, so it can be tapped.
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        cells.layout(0, 0, 1080, 1920)
        cells.getChildAt(0).performClick()
        waitFor { folder.isFinishing }
        // The folder screen's result code and intent are handed to the main screen as the system
        // would return them, keyed by the folder's starting intent.
        shadowOf(main).receiveResult(folder.intent, shadowOf(folder).resultCode, shadowOf(folder).resultIntent)
    }

    @Test
    fun pickRequestsOfferAndReturnOnlyTheAskedKind() {
        val photo = putImage("Alpha", "a.jpg")
        // A video beside the photo, and a Clips folder that holds only a video, give each request
        // something to leave out.
        val video = File(photo.parentFile, "b.mp4").apply { writeBytes(ByteArray(64)) }
        File(photo.parentFile!!.parentFile, "Clips").apply { mkdirs(); File(this, "c.mp4").writeBytes(ByteArray(64)) }
        val images = folderFor(Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"), "Alpha")
        assertEquals(listOf("Alpha"), names())
        assertEquals(listOf(photo.path), shownPaths(images))
        tapFirstAndReturn(images)
        assertTrue(main.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(main).resultCode)
        val picked = shadowOf(main).resultIntent
        // The result carries a content URI with a read grant. Reading it through the content
        // resolver must give the photo's exact bytes.
        assertEquals("content", picked.data!!.scheme)
        assertTrue(picked.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertArrayEquals(photo.readBytes(), TestSupport.app.contentResolver.openInputStream(picked.data!!)!!.use { it.readBytes() })

        val videos = folderFor(Intent(Intent.ACTION_PICK).setType("video/*"), "Alpha")
        assertEquals(listOf("Alpha", "Clips"), names().sorted())
        assertEquals(listOf(video.path), shownPaths(videos))
    }

    /** Robolectric's own WallpaperManager shadow needs an SDK 36 class; this one keeps what is set. */
    @Implements(WallpaperManager::class)
    class WallpaperShadow {
        /**
         * Fixed desired sizes stand in for the real manager's values when the wallpaper is sized.
         */
        @Implementation
        fun getDesiredMinimumWidth() = 1920

        @Implementation
        fun getDesiredMinimumHeight() = 1080

        /**
         * Records the bitmap instead of applying it, so the test can check that one was set.
         */
        @Implementation
        fun setBitmap(bitmap: Bitmap) {
            set = bitmap
        }

        companion object {
            /**
             * Shared across instances and tests, so the wallpaper test resets it before it runs.
             */
            var set: Bitmap? = null
        }
    }

    @Test
    @Config(shadows = [WallpaperShadow::class])
    fun wallpaperRequestSetsTheTappedImage() {
        WallpaperShadow.set = null
        putImage("Alpha", "a.jpg")
        val folder = folderFor(Intent(Intent.ACTION_SET_WALLPAPER), "Alpha")
        // The folder screen learns of the wallpaper request from the set_wallpaper_intent extra.
        assertTrue(folder.intent.getBooleanExtra("set_wallpaper_intent", false))
        tapFirstAndReturn(folder)
        assertNotNull(WallpaperShadow.set)
        assertTrue(main.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(main).resultCode)
    }

    private fun cabMenu(id: Int) {
        app.gallery.MenuActionDispatcher(0, adapter()!!).onMenuItemClick(RoboMenuItem(id))
        idle()
    }

    /** Renames the selected folders by the bar's rename dialog and waits for the reload. */
    private fun renameSelectedTo(name: String) {
        // The dialog is taken right after the menu action opens it. The text is set and OK is
        // clicked inside afterReload, so the wait compares against the list shown before the
        // rename.
        cabMenu(R.id.bottom_cab_rename)
        val dialog = latestDialogView()
        afterReload {
            findEdit(dialog).setText(name)
            dialog.withText(main.getString(android.R.string.ok))!!.performClick()
        }
    }

    @Test
    fun renameOneFolderByItsDialog() {
        val a = putImage("Alpha", "a.jpg")
        startAlbums()
        item("Alpha").performLongClick()
        renameSelectedTo("Omega")
        assertEquals(listOf("Omega"), names())
        // The rename happens on disk, so a.jpg now sits in Omega inside the same parent folder.
        assertTrue(File(a.parentFile!!.parentFile, "Omega/a.jpg").exists())
    }

    @Test
    fun bulkRenameNumbersTheSelectedFoldersAndReloads() {
        putImage("Alpha", "a.jpg")
        putImage("Zeta", "z.jpg")
        startAlbums()
        item("Alpha").performLongClick()
        item("Zeta").performClick()
        renameSelectedTo("Holiday")
        // Two selected folders given one name are numbered from 1 with a space.
        assertEquals(listOf("Holiday 1", "Holiday 2"), names().sorted())
    }

    @Test
    fun anIncludedFolderInsideAnExcludedOneShowsOnAlbumsAndLibrary() {
        val outer = putImage("Outer", "o.jpg").parent!!
        putImage("Outer/Inner", "i.jpg")
        putImage("Alpha", "a.jpg")
        // Outer is excluded but Outer/Inner is included. Inner shows on its own, and Outer and
        // o.jpg stay out.
        AppSettings.getConfig(TestSupport.app).prefs.edit().putStringSet("excluded_folders", setOf(outer))
            .putStringSet("included_folders", setOf("$outer/Inner")).apply()
        startAlbums()
        assertEquals(listOf("Alpha", "Inner"), names().sorted())
        // Tab 1 is the library grid. It must list the media of the shown folders, a.jpg and i.jpg,
        // but not o.jpg.
        main.tabLayout!!.getTabAt(1)!!.view.performClick()
        val library = { main.findViewById<RecyclerView>(R.id.media_grid).adapter as app.gallery.adapter.GridItemAdapter? }
        waitFor { library()?.items?.isNotEmpty() == true }
        assertEquals(listOf("a.jpg", "i.jpg"), library()!!.items.map { (it as models.MediaItem).name }.sorted())
    }

    @Test
    fun setCoverImageKeepsThePickedFile() {
        // a.jpg is the older file, so b.jpg would be the newest-file cover. Picking a.jpg in the
        // dialog must make it the tmb instead.
        val a = putImage("Alpha", "a.jpg").apply { setLastModified(0) }
        putImage("Alpha", "b.jpg")
        startAlbums()
        item("Alpha").performLongClick()
        main.findViewById<View>(R.id.bottom_cab_setting_cover_image).performClick()
        val list = findList(latestDialogView())
        // Clicks the row whose item is the string a.jpg, as a tap on the list would.
        afterReload { list.performItemClick(null, (0 until list.count).first { list.getItemAtPosition(it) == "a.jpg" }, 0) }
        assertEquals(a.path, adapter()!!.dirs.single().tmb)
    }

    /**
     * Same search as findEdit, but for the first ListView.
     */
    private fun findList(view: View): android.widget.ListView = when (view) {
        is android.widget.ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findList(view.getChildAt(it)) }.getOrNull() }
        else -> throw NoSuchElementException()
    }

    @Test
    fun copyToPutsTheFolderMediaIntoThePickedFolder() {
        val a = putImage("Alpha", "a.jpg")
        val z = putImage("Zeta", "z.jpg")
        startAlbums()
        item("Alpha").performLongClick()
        cabMenu(R.id.bottom_cab_copy_to)
        // The folder picker appears later, so the wait runs until the last dialog is an AppCompat
        // AlertDialog.
        waitFor { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        val picker = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        // The picker's items are folder paths, and the row equal to Zeta's path is chosen.
        val position = (0 until picker.adapter.count).first { picker.adapter.getItem(it) == z.parent }
        afterReload { picker.performItemClick(null, position, 0) }
        assertTrue(File(z.parentFile, "a.jpg").exists())
        assertTrue("a copy keeps the original", a.exists())
        // Zeta now counts its own z.jpg plus the copied a.jpg.
        assertEquals(2, adapter()!!.dirs.first { it.name == "Zeta" }.mediaCnt)
    }

    @Test
    fun emptyRecycleBinDropsItsEntry() {
        putImage("Alpha", "a.jpg")
        putImage("Zeta", "z.jpg")
        startAlbums()
        item("Alpha").performLongClick()
        main.findViewById<View>(R.id.bottom_cab_delete).performClick()
        waitFor { "Recycle bin" in names() }
        item("Recycle bin").performLongClick()
        // With the Recycle bin entry selected, its empty action removes the entry once the bin is
        // empty.
        cabMenu(R.id.bottom_cab_empty_recycle_bin)
        waitFor { "Recycle bin" !in names() }
        assertEquals(listOf("Zeta"), names())
        // The bin folder must hold no files. A bin folder that is gone gives a null listFiles,
        // which counts as 0.
        assertEquals(0, File(extensions.FileUtils.getRecycleBinPath(main)).listFiles()?.size ?: 0)
    }

    @Test
    fun withoutTheRecycleBinDeleteAsksFirst() {
        val a = putImage("Alpha", "a.jpg")
        putImage("Zeta", "z.jpg")
        // With the recycle bin off, delete only shows the confirmation. The file stays until yes
        // is clicked.
        AppSettings.getConfig(TestSupport.app).prefs.edit().putBoolean("use_recycle_bin", false).apply()
        startAlbums()
        item("Alpha").performLongClick()
        main.findViewById<View>(R.id.bottom_cab_delete).performClick()
        assertTrue(a.exists())
        assertNotNull(latestDialogView().withText("Are you sure you want to delete 1 item?"))
        afterReload { latestDialogView().withText(main.getString(android.R.string.yes))!!.performClick() }
        assertFalse(a.exists())
        assertEquals(listOf("Zeta"), names())
    }

    @Test
    fun theMediaFilterDecidesWhichFoldersShow() {
        putImage("Alpha", "a.jpg")
        // Clips is made by hand with only a video, so the video filter keeps it and drops Alpha.
        val clips = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Clips").apply { mkdirs() }
        File(clips, "v.mp4").writeBytes(ByteArray(16))
        startAlbums()
        assertEquals(listOf("Alpha", "Clips"), names().sorted())
        // showVideos changes the filter, and afterReload waits for the list it produces.
        afterReload { main.albumsFragment!!.showVideos() }
        assertEquals(listOf("Clips"), names())
    }

    @Test
    fun cachedFoldersThatAreGoneAreLeftOut() {
        val alpha = putImage("Alpha", "a.jpg").parent!!
        // One cached row for the real Alpha folder and one for a path that does not exist.
        // prepareDirectories keeps only the folder still on disk.
        val cached = listOf(models.Directory(alpha, "", "Alpha", 1, 0, 0, 0, 1), models.Directory("/gone/Old", "", "Old", 3, 0, 0, 0, 1))
        assertEquals(listOf("Alpha"), search.ui.MainActionHandler.prepareDirectories(TestSupport.app, cached).map { it.name })
    }
}
