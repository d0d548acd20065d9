/*
 * Drives the vault, folder-management and hidden-item protection screens through Robolectric,
 * acting as a user would: a test opens the More tab, taps a row, reads the intents the screen
 * started, and builds the next activity from those intents. State is shared only through storage
 * and preferences: the Pictures/.topgallery folder, the "PinActivityPrefs" and "my_prefs" files,
 * and the AppSettings config prefs. Each test writes its preferences and files before building the
 * first screen, because the screens read them when they start. AppTest drops the process-wide
 * singletons after each test, so tests do not see each other's image loaders or database.
 */
package gallery.photogallery.lockgallery.bestgallery

import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.widget.CheckBox
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopVideoActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopVideoPlayerActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import android.widget.Button
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import gallery.photogallery.lockgallery.bestgallery.TestSupport.grantStorage
import gallery.photogallery.lockgallery.bestgallery.TestSupport.putImage
import gallery.photogallery.lockgallery.bestgallery.activities.TopExcludedFoldersActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopHiddenFoldersActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopRopIncludedFoldersActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopPhotoActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopHideImageFullActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.util.ReflectionHelpers
import gallery.photogallery.lockgallery.bestgallery.TestSupport.idle
import gallery.photogallery.lockgallery.bestgallery.TestSupport.started
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity3
import gallery.photogallery.lockgallery.bestgallery.activities.TopPinActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.MessageDigest

/** The PIN-locked vault, hidden / excluded / included folders and password protection of hidden items. */
class VaultTest : AppTest() {
    private val app get() = TestSupport.app
    /**
     * The vault folder under the public Pictures directory. Its path plus a trailing "/" is the
     * "directory" extra the PIN screen sends to the vault grid.
     */
    private val vault get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".topgallery")

    /** Lets background work (TaskRunner) and the main looper run until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // Checks first, so a condition that already holds costs no sleep. Otherwise it polls at
        // most 100 times with 20 ms sleeps (about 2 s), idling the main looper each round so
        // results posted from background threads get delivered. It returns without failing when
        // time runs out, which is why callers assert afterwards.
        repeat(100) { if (done()) return; Thread.sleep(20); idle() }
    }

    /**
     * Lowercase hex with two characters per byte, so a 20-byte SHA-1 digest becomes 40 characters.
     * That is the form the tests compare with "pin_hash" and "password_hash".
     */
    private fun sha1(pin: String) =
        MessageDigest.getInstance("SHA-1").digest(pin.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The texts of the toasts shown so far (ToastBuilder puts its text in a view). */
    private fun toasts() = shadowOf(app).shownToasts.map { ((it.view as ViewGroup).getChildAt(0) as TextView).text.toString() }

    /**
     * Holds "pin_hash". An empty-string default stands for "no PIN set", as the checks that
     * compare with "" rely on.
     */
    private fun pinPrefs() = app.getSharedPreferences("PinActivityPrefs", Context.MODE_PRIVATE)

    /** A vault folder granted before through the system's picker, as TopPinActivity stores it. */
    private fun folderGranted() {
        // commit() writes synchronously, so the tree URI is stored before the PIN screen is built
        // and reads it.
        StorageDocumentsStandIn.register()
        app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit()
            .putString("document_path", StorageDocumentsStandIn.vaultTree.toString()).commit()
    }

    /**
     * Each character selects the view id named "pin_<char>", so "1357" taps pin_1, pin_3, pin_5
     * and pin_7. Only digits have such ids.
     */
    private fun type(activity: Activity, pin: String) =
        pin.forEach { activity.findViewById<View>(activity.resources.getIdentifier("pin_$it", "id", activity.packageName)).performClick() }

    private fun title(activity: Activity) = activity.findViewById<TextView>(R.id.pin_lock_title).text.toString()

    /** The PIN screen as the user reaches it: More tab, then the "Vault" row. */
    private fun vaultScreen() = TestSupport.fromMore(R.id.settings_vault_holder, TopPinActivity::class.java)

    @Test
    fun vaultFolderAccessIsAskedOnceThenThePinPadShows() {
        // No folder grant is stored here, so the screen opens on the permission request instead of
        // the pad.
        val activity = vaultScreen()
        // The test never creates the vault, so the folder exists only because opening the screen
        // made it.
        assertTrue(vault.isDirectory)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pin_lock_holder).visibility)
        activity.findViewById<View>(R.id.btn_pin_request_permission).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)
        assertEquals(1011, request.requestCode)
        // The picker starts inside the vault folder: the initial URI carries that folder's
        // document id.
        assertEquals("primary:Pictures/.topgallery/",
            DocumentsContract.getDocumentId(request.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri::class.java)))

        // The grant is a tree URI for the vault in the external storage documents provider, which
        // the picker would return.
        val tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Pictures/.topgallery")
        // receiveResult delivers the picker's answer to the activity. Afterwards the tree is
        // stored, the pad replaces the request view and, with no PIN stored, the title is "Set
        // PIN".
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(tree))
        assertEquals(tree.toString(), app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).getString("document_path", null))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.pin_lock_holder).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pin_request_permission_holder).visibility)
        assertEquals("Set PIN", title(activity))
    }

    @Test
    fun setPinTwiceStoresItOnceAndOpensTheVault() {
        folderGranted()
        val activity = vaultScreen()
        // A PIN entry is checked when its fourth digit is typed; the first entry only switches the
        // title to "Repeat PIN".
        type(activity, "1357")
        assertEquals("Repeat PIN", title(activity))
        type(activity, "1357")
        assertEquals(sha1("1357"), pinPrefs().getString("pin_hash", ""))
        // Exactly one toast, so confirming does not also report a verification.
        assertEquals("the new PIN is confirmed once", listOf("PIN set"), toasts())
        // single() also asserts that only one screen was started: the vault grid.
        val vaultIntent = started(activity).single()
        assertEquals(TopMediaActivity3::class.java.name, vaultIntent.component!!.className)
        assertEquals(vault.path + "/", vaultIntent.getStringExtra("directory"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun setPinMismatchShowsTheErrorAndShakes() {
        folderGranted()
        val activity = vaultScreen()
        type(activity, "2468")
        type(activity, "2469")
        assertEquals(listOf("The two PINs do not match"), toasts())
        // A running animation on the dots row is how the shake is observed.
        assertNotNull(activity.findViewById<View>(R.id.pin_lock_current_pin).animation)
        assertEquals("Set PIN", title(activity))
        assertEquals("", pinPrefs().getString("pin_hash", ""))
        assertTrue(started(activity).isEmpty())
    }

    @Test
    fun rightPinOpensTheVault() {
        folderGranted()
        // With a hash already stored, the screen opens in "Enter PIN" mode. 2580 is hashed the
        // same way the screen stores it.
        pinPrefs().edit().putString("pin_hash", sha1("2580")).commit()
        val activity = vaultScreen()
        assertEquals("Enter PIN", title(activity))
        type(activity, "2580")
        val vaultIntent = started(activity).single()
        assertEquals(TopMediaActivity3::class.java.name, vaultIntent.component!!.className)
        // The vault grid is told that authentication already happened here.
        assertTrue(vaultIntent.getBooleanExtra("skip_authentication", false))
        assertEquals(listOf("PIN verified"), toasts())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wrongPinShakesAndTheKeysEditTheDots() {
        folderGranted()
        pinPrefs().edit().putString("pin_hash", sha1("2580")).commit()
        val activity = vaultScreen()
        val dots = listOf(R.id.pin_point01, R.id.pin_point02, R.id.pin_point03, R.id.pin_point04)
            .map { activity.findViewById<ImageView>(it) }
        // OK with no digits gives "Please enter a PIN" and nothing else.
        activity.findViewById<View>(R.id.pin_ok).performClick()
        type(activity, "96")
        // After "96", two of the four dots are on; each dot reports the drawable resource it was
        // created from.
        assertEquals(listOf(R.drawable.pin_point_on, R.drawable.pin_point_on, R.drawable.pin_point_off, R.drawable.pin_point_off),
            dots.map { shadowOf(it.background).createdFromResId })
        // pin_c removes the last digit: "96" becomes "9" and the second dot turns off.
        activity.findViewById<View>(R.id.pin_c).performClick()
        assertEquals("9", activity.currentPin)
        assertEquals(R.drawable.pin_point_off, shadowOf(dots[1].background).createdFromResId)
        // "9" plus "147" is "9147", a fourth digit, so it is checked against 2580, fails, shakes
        // the lock icon and clears the entry.
        type(activity, "147")
        assertEquals(listOf("Please enter a PIN", "Wrong PIN"), toasts())
        assertNotNull(activity.findViewById<View>(R.id.pin_lock_icon).animation)
        assertEquals("", activity.currentPin)
        assertTrue(started(activity).isEmpty())

        val toolbar = activity.findViewById<Toolbar>(R.id.pin_toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * Pre-order, depth-first list of the view and all its descendants, root first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun cells(grid: RecyclerView): List<View> {
        // A RecyclerView creates child cells only during layout, so it is measured and laid out at
        // an exact 1080x1920. Only items that fit in that area become children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        return (0 until grid.childCount).map { grid.getChildAt(it) }
    }

    /** Unlocks with a PIN set before and opens the vault grid from the intent the PIN screen sends. */
    private fun unlockVault(): TopMediaActivity3 {
        grantStorage()
        folderGranted()
        pinPrefs().edit().putString("pin_hash", sha1("1111")).commit()
        val pin = vaultScreen()
        type(pin, "1111")
        val vaultActivity = Robolectric.buildActivity(TopMediaActivity3::class.java, started(pin).single()).setup().get()
        idle()
        return vaultActivity
    }

    @Test
    fun vaultGridShowsTheVaultFilesAndATapOpensOne() {
        putImage(".topgallery", "beach.jpg")
        putImage(".topgallery", "hill.png")
        // A file outside the vault, which must not appear in the vault grid.
        putImage("Camera", "outside.jpg")
        val activity = unlockVault()
        val grid = activity.findViewById<RecyclerView>(R.id.hide_media_recycler_view)
        val cells = cells(grid)
        // Sorted because the grid's order is not what this test checks.
        assertEquals(listOf("beach.jpg", "hill.png"), cells.map { it.findViewById<TextView>(R.id.media3_name).text.toString() }.sorted())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.hide_media_empty_text_placeholder).visibility)

        cells.first { it.findViewById<TextView>(R.id.media3_name).text == "beach.jpg" }.performClick()
        val open = started(activity).single()
        assertEquals(TopPhotoActivity::class.java.name, open.component!!.className)
        assertEquals("image/*", open.type)
        // The tapped file is opened through the granted tree, not by file path.
        assertEquals("primary:Pictures/.topgallery/beach.jpg", DocumentsContract.getDocumentId(open.data))
    }

    @Test
    fun unhideRenamesTheOpenedFileThroughTheGrantedFolder() {
        // A hidden item is stored as "." + name + "_image", so unhiding should yield beach.jpg.
        putImage(".topgallery", ".beach.jpg_image")
        StorageDocumentsStandIn.register()
        grantStorage()
        val pin = vaultScreen()
        // The grant goes through the real picker flow here, and the PIN is set fresh by typing it
        // twice.
        pin.findViewById<View>(R.id.btn_pin_request_permission).performClick()
        // The system's folder picker answers with the tree the user allowed.
        shadowOf(pin).receiveResult(shadowOf(pin).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(StorageDocumentsStandIn.vaultTree))
        type(pin, "1111")
        type(pin, "1111")
        // last() because the PIN screen's final start is the vault grid.
        val grid = Robolectric.buildActivity(TopMediaActivity3::class.java, started(pin).last()).setup().get()
        idle()
        cells(grid.findViewById(R.id.hide_media_recycler_view)).single().performClick()
        val photo = Robolectric.buildActivity(TopPhotoActivity::class.java, started(grid).single()).setup().get()
        // performIdentifierAction returns true only if the menu item was handled.
        assertTrue(photo.findViewById<Toolbar>(R.id.photo_video_toolbar).menu.performIdentifierAction(R.id.menu_remove_hidden, 0))
        // The rename strips the leading dot and the "_image" suffix.
        assertTrue(File(vault, "beach.jpg").isFile)
        assertFalse(File(vault, ".beach.jpg_image").exists())
        assertTrue(photo.isFinishing)

        // Rebuilding with the same intent lists the renamed file only.
        val again = Robolectric.buildActivity(TopMediaActivity3::class.java, grid.intent).setup().get()
        idle()
        assertEquals(listOf("beach.jpg"), cells(again.findViewById(R.id.hide_media_recycler_view))
            .map { it.findViewById<TextView>(R.id.media3_name).text.toString() })

        // The same name hidden once more: the provider refuses the taken name, both files stay and so does the screen.
        putImage(".topgallery", ".beach.jpg_image")
        val third = Robolectric.buildActivity(TopMediaActivity3::class.java, grid.intent).setup().get()
        idle()
        cells(third.findViewById(R.id.hide_media_recycler_view)).forEach { it.performClick() }
        // Both cells are tapped; the hidden copy is picked by the "_image" suffix of its document
        // id.
        val hidden = started(third).first { DocumentsContract.getDocumentId(it.data).endsWith("_image") }
        val retry = Robolectric.buildActivity(TopPhotoActivity::class.java, hidden).setup().get()
        assertTrue(retry.findViewById<Toolbar>(R.id.photo_video_toolbar).menu.performIdentifierAction(R.id.menu_remove_hidden, 0))
        // The rename to beach.jpg is refused because that name is taken, so both files remain.
        assertTrue(File(vault, ".beach.jpg_image").isFile)
        assertTrue(File(vault, "beach.jpg").isFile)
        // A failed unhide keeps the photo screen open.
        assertFalse(retry.isFinishing)
    }

    @Test
    fun aVaultVideoOpensInTheVideoScreen() {
        vault.mkdirs()
        // Four bytes are enough: only the "_video" suffix of the name is being tested.
        File(vault, ".clip.mp4_video").writeBytes(byteArrayOf(0, 0, 0, 24))
        // A photo whose own name holds "_video" stays a photo.
        putImage(".topgallery", ".my_video.jpg_image")
        val activity = unlockVault()
        cells(activity.findViewById(R.id.hide_media_recycler_view)).forEach { it.performClick() }
        // Split by suffix; each side must hold exactly one intent, so a mistyped file fails here.
        val (photo, open) = started(activity).partition { it.data.toString().endsWith("_image") }.let { it.first.single() to it.second.single() }
        assertEquals(TopPhotoActivity::class.java.name, photo.component!!.className)
        assertEquals(TopVideoActivity::class.java.name, open.component!!.className)
        assertEquals("video/*", open.type)
        // The video screen hands the same URI straight on to the player.
        val player = started(Robolectric.buildActivity(TopVideoActivity::class.java, open).setup().get()).single()
        assertEquals(TopVideoPlayerActivity::class.java.name, player.component!!.className)
        assertEquals(open.data, player.data)
    }

    @Test
    fun aHiddenVideoPlaysInTheFullScreenViewer() {
        val clip = Uri.fromFile(File(vault.apply { mkdirs() }, ".clip.mp4_video").apply { writeBytes(byteArrayOf(0, 0, 0, 24)) })
        // Opened directly with the extras "fileUri" and "isVideo"; no PIN flow is involved.
        val screen = Robolectric.buildActivity(TopHideImageFullActivity::class.java,
            Intent().putExtra("fileUri", clip).putExtra("isVideo", true)).setup().get()
        val video = screen.findViewById<android.widget.VideoView>(R.id.full_video_view)
        assertEquals(View.VISIBLE, video.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.full_image_view).visibility)
        // The shadow records the URI the VideoView was given.
        assertEquals(clip.toString(), shadowOf(video).videoURIString)
    }

    @Test
    fun emptyVaultShowsThePlaceholderAndAPullStopsTheSpinnerAndShowsNewFiles() {
        // Removes anything earlier code left in the vault, so the grid starts empty.
        vault.deleteRecursively()
        val activity = unlockVault()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.hide_media_empty_text_placeholder).visibility)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.hide_media_recycler_view).adapter!!.itemCount)
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.hide_media_refresh_layout)
        // Added after the grid loaded, so only the refresh can show it.
        putImage(".topgallery", "new.jpg")
        // Setting the spinner on first lets the next assertions show that the refresh handler
        // turns it off.
        refresh.isRefreshing = true
        // The listener is read from the layout's private field so onRefresh can be called without
        // simulating a swipe.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(refresh, "mListener").onRefresh()
        idle()
        assertFalse(refresh.isRefreshing)
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.hide_media_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun hideInAFolderGridMovesTheItemIntoTheVault() {
        val photo = putImage("Trip", "sea.jpg")
        grantStorage()
        // The intent the Albums tap sends (MainActionHandler.openDirectory).
        val grid = Robolectric.buildActivity(TopMediaActivity::class.java, Intent().putExtra("directory", photo.parent)).setup().get()
        // The adapter is created once media loading ends off the main thread.
        waitFor { grid.mediaAdapter != null }
        // A long click selects the single cell and shows the contextual toolbar that carries the
        // hide action.
        cells(grid.findViewById(R.id.media_grid)).single().performLongClick()
        assertTrue(grid.findViewById<Toolbar>(R.id.media_cab).menu.performIdentifierAction(R.id.bottom_media_cab_best_hide_files, 0))
        // Hiding runs in the background; the grid empties once it is done.
        waitFor { grid.shownMedia.isEmpty() }
        assertTrue(grid.shownMedia.isEmpty())
        assertFalse(photo.exists())
        // Hiding moves sea.jpg into the vault as ".sea.jpg_image".
        assertTrue(File(vault, ".sea.jpg_image").isFile)

        val cells = cells(unlockVault().findViewById(R.id.hide_media_recycler_view))
        // The vault grid shows the stored name, dot and suffix included.
        assertEquals(listOf(".sea.jpg_image"), cells.map { it.findViewById<TextView>(R.id.media3_name).text.toString() })
    }

    /** Taps the toolbar's add_folder, then [name] in the folder picker, then OK. */
    private fun pickFolder(activity: Activity, name: String) {
        // The add_folder action opens the folder picker as a dialog.
        activity.findViewById<Toolbar>(R.id.manage_folders_toolbar).menu.performIdentifierAction(R.id.add_folder, 0)
        val picker = ShadowDialog.getLatestDialog()
        assertTrue(picker.isShowing)
        // The picker's list is the first child of its files holder.
        val files = picker.findViewById<ViewGroup>(R.id.filepicker_files_holder).getChildAt(0) as ListView
        // Clicks the entry whose item equals [name]; the clicked view is passed as null.
        files.performItemClick(null, (0 until files.adapter.count).first { files.adapter.getItem(it) == name }, 0)
        // The dialog's confirm button is found by its text, which must be unique.
        views(picker.window!!.decorView).filterIsInstance<Button>().single { it.text == "OK" }.performClick()
    }

    /** A folder with one file at the top of the shared storage. */
    private fun storageFolder(name: String) =
        File(Environment.getExternalStorageDirectory(), name).apply { mkdirs(); File(this, "a.jpg").writeBytes(byteArrayOf(1)) }

    /** The screen that the settings row [rowId] opens: More tab, "Settings", then that row. */
    private fun <T : Activity> fromSettings(rowId: Int, cls: Class<T>): ActivityController<T> {
        // Settings is built from the More tab, and the row's intent is checked to target [cls]
        // before it is built.
        val settings = settingsScreen()
        settings.findViewById<View>(rowId).performClick()
        return TestSupport.follow(settings, cls)
    }

    private fun hiddenFolders(): TopHiddenFoldersActivity {
        val activity = fromSettings(R.id.settings_hidden_folders_holder, TopHiddenFoldersActivity::class.java).get()
        // The list adapter is set once the folder scan ends.
        waitFor { activity.findViewById<RecyclerView>(R.id.manage_folders_list).adapter != null }
        return activity
    }

    private fun listed(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.manage_folders_list)
        // Each cell is a TextView whose text is the folder's full path.
        return cells(list).map { (it as TextView).text.toString() }
    }

    @Test
    fun hiddenFoldersListsTheNomediaFoldersOrThePlaceholder() {
        val activity = hiddenFolders()
        assertEquals("Hidden folders", activity.findViewById<Toolbar>(R.id.manage_folders_toolbar).title)
        assertTrue(listed(activity).isEmpty())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.manage_folders_placeholder).visibility)

        // Only a folder holding a ".nomedia" file counts as hidden; "Open" has none and must stay
        // unlisted.
        val secret = storageFolder("Secret")
        File(secret, ".nomedia").createNewFile()
        storageFolder("Open")
        // A new screen is built, because the first one would not rescan.
        val again = hiddenFolders()
        assertEquals(listOf(secret.path), listed(again))
        assertEquals(View.GONE, again.findViewById<View>(R.id.manage_folders_placeholder).visibility)
    }

    @Test
    fun addingAFolderPutsANomediaInItAndRemovingUnhidesIt() {
        val trips = storageFolder("Trips")
        val activity = hiddenFolders()
        pickFolder(activity, "Trips")
        // Adding writes ".nomedia" in the background, so the list fills later.
        waitFor { listed(activity).isNotEmpty() }
        assertTrue(File(trips, ".nomedia").exists())
        assertEquals(listOf(trips.path), listed(activity))

        // A long click on a listed folder removes it and deletes its ".nomedia".
        cells(activity.findViewById(R.id.manage_folders_list)).single().performLongClick()
        waitFor { listed(activity).isEmpty() }
        assertFalse(File(trips, ".nomedia").exists())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.manage_folders_placeholder).visibility)
    }

    /**
     * Excluded and included folders share one flow: the picked path is stored in a string set
     * under [key] in the AppSettings prefs, and a long click removes it again.
     */
    private fun <T : Activity> folderSetRoundTrip(rowId: Int, cls: Class<T>, key: String) {
        val trips = storageFolder("Trips")
        val controller = fromSettings(rowId, cls)
        pickFolder(controller.get(), "Trips")
        // Unlike hidden folders, one main-looper pass is enough here.
        idle()
        val prefs = extensions.AppSettings.getConfig(app).prefs
        assertEquals(setOf(trips.path), prefs.getStringSet(key, null))
        val shown = controller.get()
        assertEquals(listOf(trips.path), listed(shown))

        cells(shown.findViewById(R.id.manage_folders_list)).single().performLongClick()
        idle()
        // Removing the last folder leaves an empty set, not a missing key.
        assertEquals(emptySet<String>(), prefs.getStringSet(key, null))
        assertTrue(listed(controller.get()).isEmpty())
    }

    /**
     * Round trip for the "excluded_folders" set.
     */
    @Test
    fun excludedFoldersAddByPickerAndRemove() =
        folderSetRoundTrip(R.id.settings_excluded_folders_holder, TopExcludedFoldersActivity::class.java, "excluded_folders")

    /**
     * Round trip for the "included_folders" set.
     */
    @Test
    fun includedFoldersAddByPickerAndRemove() =
        folderSetRoundTrip(R.id.settings_included_folders_holder, TopRopIncludedFoldersActivity::class.java, "included_folders")

    // Password protection of hidden items: More tab, then the "Settings" row.

    private fun settingsScreen(): TopSettingsActivity {
        // Tab 3 is the More tab, which holds the Settings row.
        val main = TestSupport.startMain().get()
        main.findViewById<TabLayout>(R.id.tabs).getTabAt(3)!!.select()
        idle()
        main.findViewById<View>(R.id.settings_options_holder).performClick()
        // last() picks Settings, the most recent screen that main started.
        return Robolectric.buildActivity(TopSettingsActivity::class.java, started(main).last()).setup().get().also { idle() }
    }

    /** Taps the protection row and answers the security dialog with each of [pins]. */
    private fun protectionRow(settings: Activity, vararg pins: String): Dialog {
        // Each of [pins] is typed into the dialog's single field and confirmed with OK. Setting up
        // a PIN takes two entries; turning protection off takes one.
        settings.findViewById<View>(R.id.settings_hidden_item_password_protection_holder).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val field = views(dialog.window!!.decorView).filterIsInstance<EditText>().single()
        pins.forEach { field.setText(it); okButton(dialog).performClick() }
        return dialog
    }

    /**
     * Fails unless the dialog has exactly one button labelled "OK".
     */
    private fun okButton(dialog: Dialog) = views(dialog.window!!.decorView).filterIsInstance<Button>().single { it.text == "OK" }

    /**
     * The same AppSettings prefs that folderSetRoundTrip reads; the protection tests use this one
     * file.
     */
    private val config get() = extensions.AppSettings.getConfig(app).prefs

    @Test
    fun turningProtectionOnAsksForANewPinAndStoresIt() {
        val settings = settingsScreen()
        val box = settings.findViewById<CheckBox>(R.id.settings_hidden_item_password_protection)
        assertFalse(box.isChecked)
        val dialog = protectionRow(settings, "4321", "4321")
        assertFalse(dialog.isShowing)
        assertTrue(box.isChecked)
        assertTrue(config.getBoolean("password_protection", false))
        assertEquals(sha1("4321"), config.getString("password_hash", null))
        // protection_type 1 is what PIN protection stores; the fingerprint test expects 2.
        assertEquals(1, config.getInt("protection_type", 0))
        // The success message is a second dialog, so the latest dialog is read again.
        assertTrue(views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>()
            .any { it.text == "Protection set up successfully" })
    }

    @Test
    fun turningProtectionOffAsksForTheStoredPin() {
        // Protection is already on with PIN 4321, so the checkbox starts checked.
        config.edit().putBoolean("password_protection", true).putString("password_hash", sha1("4321")).putInt("protection_type", 1).commit()
        val settings = settingsScreen()
        val box = settings.findViewById<CheckBox>(R.id.settings_hidden_item_password_protection)
        assertTrue(box.isChecked)
        val dialog = protectionRow(settings, "1111")
        // A wrong PIN keeps the dialog open and protection on.
        assertTrue(dialog.isShowing)
        assertEquals(listOf("Wrong PIN"), toasts())
        assertTrue(config.getBoolean("password_protection", false))

        views(dialog.window!!.decorView).filterIsInstance<EditText>().single().setText("4321")
        okButton(dialog).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(box.isChecked)
        assertFalse(config.getBoolean("password_protection", true))
        // Turning off clears the hash to "" rather than removing the key.
        assertEquals("", config.getString("password_hash", null))
    }

    @Test
    fun aNewPinTypedDifferentlyTwiceIsRefused() {
        val settings = settingsScreen()
        // 4321 then 4322: the confirmation differs, so nothing is saved.
        val dialog = protectionRow(settings, "4321", "4322")
        assertTrue(dialog.isShowing)
        assertEquals(listOf("The two PINs do not match"), toasts())
        assertFalse(config.getBoolean("password_protection", false))
    }

    @Test
    fun aHiddenFolderOpenedFromTheAlbumsAsksForTheProtectionFirst() {
        config.edit().putBoolean("password_protection", true).putString("password_hash", sha1("4321")).putInt("protection_type", 1)
            .putBoolean("show_hidden_media", true).commit()
        File(putImage("Secret", "s.jpg").parentFile, ".nomedia").createNewFile()
        val main = TestSupport.startMain().get()
        val albums = main.findViewById<RecyclerView>(R.id.directories_fragment_grid)
        // Exactly one album, the Secret folder, is expected once loading ends.
        waitFor { albums.adapter?.itemCount == 1 }
        cells(albums).single().performClick()
        val intent = started(main).last()
        val left = Robolectric.buildActivity(TopMediaActivity::class.java, intent).setup().get()
        // Cancelling the protection dialog finishes the folder screen without loading it.
        views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<Button>().single { it.text == "Cancel" }.performClick()
        idle()
        assertTrue(left.isFinishing)

        // The same intent is sent again, as a second tap would; this time the right PIN is given.
        val grid = Robolectric.buildActivity(TopMediaActivity::class.java, intent).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        idle()
        // No media is loaded while the dialog waits.
        assertTrue(grid.mediaAdapter == null)
        views(dialog.window!!.decorView).filterIsInstance<EditText>().single().setText("4321")
        okButton(dialog).performClick()
        waitFor { grid.mediaAdapter != null }
        assertTrue(grid.mediaAdapter!!.itemCount > 0)
        assertFalse(grid.isFinishing)
    }

    @Test
    fun withAFingerprintSensorTheFingerprintCanBeTheProtection() {
        // The dialog offers "Fingerprint" only with the feature, detected hardware and one
        // enrolled fingerprint, all set before Settings is built.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val sensor = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        sensor.setIsHardwareDetected(true)
        sensor.setDefaultFingerprints(1)
        val settings = settingsScreen()
        settings.findViewById<View>(R.id.settings_hidden_item_password_protection_holder).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        views(dialog.window!!.decorView).filterIsInstance<Button>().single { it.text == "Fingerprint" }.performClick()
        // The shadow reports a successful scan to the app's callback; idle() delivers the result.
        sensor.authenticationSucceeds()
        idle()
        assertFalse(dialog.isShowing)
        assertTrue(config.getBoolean("password_protection", false))
        // protection_type 2 marks fingerprint protection.
        assertEquals(2, config.getInt("protection_type", 0))
        assertTrue(views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>()
            .any { it.text == "Fingerprint set up successfully" })
    }
}
