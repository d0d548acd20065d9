/*
 * Drives the gallery's settings UI end to end under Robolectric, starting from the main activity
 * and reaching the More tab or the settings screen through real taps. Each test checks labels,
 * started intents, stored preferences or files on disk. Navigation goes through moreTab,
 * settingsScreen and follow, which turns the last intent an activity started into a running
 * activity of the expected class. Background work is awaited with waitFor, which alternates
 * main-looper idling with short sleeps, and database reads go through offMain. The cache folder,
 * recycle bin and preferences are shared app state, so several tests fill them before opening the
 * screen that reads them.
 */
package gallery.photogallery.lockgallery.bestgallery

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.os.Environment
import android.provider.DocumentsContract
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import extensions.AppSettings
import extensions.FileActions
import extensions.PathUtils
import gallery.photogallery.lockgallery.bestgallery.TestSupport.idle
import gallery.photogallery.lockgallery.bestgallery.TestSupport.putImage
import gallery.photogallery.lockgallery.bestgallery.TestSupport.startMain
import gallery.photogallery.lockgallery.bestgallery.TestSupport.started
import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopPrivacyPolicyActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import popups.BottomDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The More tab's settings page, the settings screen it opens and the privacy policy. */
class SettingsTest : AppTest() {
    /**
     * Read from TestSupport on each access, so every use sees the application of the current test.
     */
    private val app get() = TestSupport.app

    /** Waits for the app's background work (TaskRunner) and the main-thread posts that follow it. */
    private fun waitFor(condition: () -> Boolean) {
        // At most 100 rounds with a 20 ms sleep each, so about two seconds in all; on timeout it
        // returns without failing, and the assertion that follows reports the mismatch.
        repeat(100) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // A last idle runs any main-thread post queued during the final sleep.
        idle()
    }

    /** Runs [block] on another thread (the database refuses the main thread) and returns its result. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /** The app from its start with the More tab selected. */
    private fun moreTab(): MainActivity {
        val main = startMain().get()
        // Tab index 3 is the More tab; idle() lets the work posted by the selection run before the
        // caller looks up views.
        main.findViewById<TabLayout>(R.id.tabs).getTabAt(3)!!.select()
        idle()
        return main
    }

    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        // Only the most recent started intent is checked, so earlier launches from the same
        // activity don't matter; a wrong target fails here before any activity is built.
        val intent = started(from).last()
        assertEquals(cls.name, intent.component!!.className)
        // setup() takes the new activity through create, start and resume with the very intent the
        // app sent, so its extras arrive as in a real launch.
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /** The settings screen as the user reaches it: More tab, then the "Settings" row. */
    private fun settingsScreen(): TopSettingsActivity {
        val main = moreTab()
        main.findViewById<View>(R.id.settings_options_holder).performClick()
        return follow(main, TopSettingsActivity::class.java)
    }

    /** Taps the toolbar's navigation (back) button. */
    private fun clickNavigation(toolbar: MaterialToolbar) =
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Only the length matters: the file sits in a subfolder, so the size sum has to recurse, and
     * its byte count equals the argument exactly.
     */
    private fun fillCache(bytes: Int): File =
        File(app.cacheDir, "thumbs/one.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(bytes)) }

    @Test
    fun moreTabShowsTheCacheSizeAndClearCacheEmptiesIt() {
        fillCache(3000)
        val main = moreTab()
        // Waiting on formatSize(3000) ends the wait once onResume's background measurement lands;
        // the next line pins the format, 3000 / 1024 ≈ 2.93 shown as "2.9 kB".
        waitFor { text(main, R.id.settings_clear_cache_size) == PathUtils.formatSize(3000) }
        assertEquals("2.9 kB", text(main, R.id.settings_clear_cache_size))

        // SettingsTask deletes the cache folder itself, and measuring a folder that no longer
        // exists falls to File.length(), which is 0, giving "0 B".
        main.findViewById<View>(R.id.settings_clear_cache_holder).performClick()
        waitFor { text(main, R.id.settings_clear_cache_size) == "0 B" }
        assertEquals("0 B", text(main, R.id.settings_clear_cache_size))
        // listFiles() returns null for a missing folder, so isNullOrEmpty accepts both a deleted
        // and an emptied cache.
        assertTrue(app.cacheDir.listFiles().isNullOrEmpty())
    }

    @Test
    fun moreTabPermissionsRowOpensTheAppsSystemPage() {
        val main = moreTab()
        main.findViewById<View>(R.id.settings_policy_action_holder).performClick()
        // single() also fails if the tap started more than one activity.
        val intent = started(main).single()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The data is a package: URI naming this app, so the system opens this app's own details
        // page.
        assertEquals("package:" + app.packageName, intent.dataString)
    }

    @Test
    fun moreTabPrivacyPolicyOpensThePolicyWhoseToolbarClosesIt() {
        val main = moreTab()
        main.findViewById<View>(R.id.settings_privacy_policy_holder).performClick()
        val policy = follow(main, TopPrivacyPolicyActivity::class.java)

        clickNavigation(policy.findViewById(R.id.privacy_policy_toolbar))
        assertTrue(policy.isFinishing)
    }

    @Test
    fun settingsScreenShowsTheCacheSizeAndClearsIt() {
        fillCache(2048)
        val settings = settingsScreen()
        // 2048 bytes is exactly 2 × 1024, so the expected text has no decimal, unlike the
        // 3000-byte case.
        waitFor { text(settings, R.id.settings_clear_cache_size) == "2 kB" }
        assertEquals("2 kB", text(settings, R.id.settings_clear_cache_size))

        settings.findViewById<View>(R.id.settings_clear_cache_holder).performClick()
        waitFor { text(settings, R.id.settings_clear_cache_size) == "0 B" }
        assertEquals("0 B", text(settings, R.id.settings_clear_cache_size))
        assertTrue(app.cacheDir.listFiles().isNullOrEmpty())
    }

    @Test
    fun settingsScreenShowsTheRecycleBinSizeAndEmptiesIt() {
        val photo = putImage("Trip", "beach.jpg")
        val size = photo.length()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var moved = false
        // The callback receives the move's success flag; waitFor polls it because the move
        // finishes in the background.
        FileActions.moveToRecycleBin(activity, arrayListOf(photo.absolutePath)) { moved = it; kotlin.Unit }
        waitFor { moved }

        val settings = settingsScreen()
        // The bin's size should equal that of the one photo moved into it.
        waitFor { text(settings, R.id.settings_empty_recycle_bin_size) == PathUtils.formatSize(size) }
        assertEquals(PathUtils.formatSize(size), text(settings, R.id.settings_empty_recycle_bin_size))

        settings.findViewById<View>(R.id.settings_empty_recycle_bin_holder).performClick()
        // Checked without waiting: the label and recycleBinSize drop to zero on the tap itself,
        // while the database rows and bin files go later and are polled below.
        assertEquals("0 B", text(settings, R.id.settings_empty_recycle_bin_size))
        assertEquals(0L, settings.recycleBinSize)
        // Queried off the main thread because the database refuses main-thread access; the same
        // lambda serves as wait condition and final assertion.
        val binEmptied = { offMain { AppSettings.getMediaDao(app).deletedMedia }.isEmpty() }
        waitFor(binEmptied)
        assertTrue(binEmptied())
        assertTrue(File(app.filesDir, "recycle_bin").listFiles().isNullOrEmpty())
    }

    @Test
    fun fileLoadingPriorityDialogStoresThePickAndTheRowShowsIt() {
        val settings = settingsScreen()
        // With nothing stored the row shows the middle choice, matching the default of 1 that
        // getInt uses below.
        assertEquals("Compromise", text(settings, R.id.settings_file_loading_priority))

        settings.findViewById<View>(R.id.settings_file_loading_priority_holder).performClick()
        val dialog = ShadowDialog.getLatestDialog() as BottomDialog
        val choices = dialog.body.getChildAt(0) as RadioGroup
        // The choices are the first child of the dialog body, in the index order 0, 1, 2 that is
        // stored in preferences.
        assertEquals(listOf("Speed", "Compromise", "Avoid showing invalid files"),
            (0 until choices.childCount).map { (choices.getChildAt(it) as RadioButton).text.toString() })
        choices.getChildAt(0).performClick()

        assertFalse(dialog.isShowing)
        assertEquals("Speed", text(settings, R.id.settings_file_loading_priority))
        // The read default is 1, so getting 0 proves the pick was written rather than left unset.
        assertEquals(0, AppSettings.getConfig(app).prefs.getInt("file_loading_priority", 1))
    }

    @Test
    fun exportWritesTheSettingsIntoTheCreatedDocument() {
        // commit() writes synchronously, so the value is stored before the screen reads its
        // settings.
        AppSettings.getConfig(app).prefs.edit().putInt("file_loading_priority", 2).commit()
        val settings = settingsScreen()
        settings.findViewById<View>(R.id.settings_export_holder).performClick()
        val request = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        assertEquals("gallery_settings.txt", request.intent.getStringExtra(Intent.EXTRA_TITLE))

        // The file is created empty and its file: URI is handed back as the picker's result, so
        // the export writes into it.
        val file = File(app.filesDir, "exported.txt").apply { writeText("") }
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        // Settings are written one per line as key=value, here with the seeded value 2.
        assertTrue(file.readLines().contains("file_loading_priority=2"))
    }

    @Test
    fun importReadsThePickedFileAndTheScreenShowsIt() {
        // Values arrive as text, so the import has to turn "2" into an int and "true" into a
        // boolean for the getInt and getBoolean reads below to see them.
        val file = File(app.filesDir, "picked.txt").apply { writeText("file_loading_priority=2\nshow_hidden=true\n") }
        val settings = settingsScreen()
        settings.findViewById<View>(R.id.settings_import_holder).performClick()
        val request = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)

        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Waiting on the label covers both the background read and the UI refresh; index 2 shows
        // as the third choice.
        waitFor { text(settings, R.id.settings_file_loading_priority) == "Avoid showing invalid files" }
        assertEquals("Avoid showing invalid files", text(settings, R.id.settings_file_loading_priority))
        val prefs = AppSettings.getConfig(app).prefs
        assertEquals(2, prefs.getInt("file_loading_priority", 1))
        assertTrue(prefs.getBoolean("show_hidden", false))
    }

    /** The MediaStore rows a Downloads document names: row 1000 is Download/settings.txt. */
    class MediaRows : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns the requested columns, or _data alone, and adds a row with the Downloads file's
         * path only when the URI ends in 1000; any other id gives an empty cursor.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection ?: arrayOf("_data")).apply { if (uri.lastPathSegment == "1000") addRow(arrayOf(downloaded().path)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun importOfADownloadsDocumentReadsThatFile() {
        // The file exists before the import; the provider only maps the document id to its path.
        downloaded().apply { parentFile!!.mkdirs(); writeText("file_loading_priority=0\n") }
        val settings = settingsScreen()
        // Registered under the media authority before the picker result arrives, so the import's
        // lookup can reach it.
        Robolectric.setupContentProvider(MediaRows::class.java, "media")
        settings.findViewById<View>(R.id.settings_import_holder).performClick()
        val request = shadowOf(settings).nextStartedActivityForResult
        // The number after msf: is the id MediaRows answers, so the import succeeds only if it
        // queries by that number.
        val document = DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "msf:1000")
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(document))
        // Priority 0 shows as "Speed", so the label changes only if this file's content was read.
        waitFor { text(settings, R.id.settings_file_loading_priority) == "Speed" }
        assertEquals(0, AppSettings.getConfig(app).prefs.getInt("file_loading_priority", 1))
    }

    @Test
    fun settingsScreenOpensTheSystemPagePrivacyPolicyAndClosesFromItsToolbar() {
        val settings = settingsScreen()
        // On this screen the options row opens the system app page, unlike the More tab, where the
        // same id opens this screen.
        settings.findViewById<View>(R.id.settings_options_holder).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(settings).single().action)

        settings.findViewById<View>(R.id.settings_privacy_policy_holder).performClick()
        follow(settings, TopPrivacyPolicyActivity::class.java)

        // The back arrow of the settings screen's own toolbar must finish it.
        clickNavigation(settings.findViewById(R.id.settings_toolbar))
        assertTrue(settings.isFinishing)
    }

    @Test
    fun exportedSettingsImportBackWithTheirTypes() {
        val prefs = AppSettings.getConfig(app).prefs
        // A Long, a String that looks like a number, and a set entry containing a comma: an export
        // that lost types or split on commas would come back wrong.
        prefs.edit().putLong("last_scan", 5L).putString("sort_name", "7")
            .putStringSet("excluded_folders", setOf("/a, b", "/c")).commit()
        val settings = settingsScreen()
        // Export goes to an in-memory stream, so no document picker is involved.
        val exported = ByteArrayOutputStream().also { settings.exportSettings(it) }.toByteArray()
        // Every seeded key is overwritten, so the asserts pass only if the import restores all
        // three.
        prefs.edit().putLong("last_scan", 1L).putString("sort_name", "x").putStringSet("excluded_folders", setOf()).commit()

        settings.importSettings(exported.inputStream())
        // idle() lets main-thread work queued by the import finish before the reads.
        idle()
        assertEquals(5L, prefs.getLong("last_scan", 0))
        assertEquals("7", prefs.getString("sort_name", null))
        assertEquals(setOf("/a, b", "/c"), prefs.getStringSet("excluded_folders", null))
    }
}

/**
 * Top-level so that MediaRows, which Robolectric builds on its own, and the tests resolve the same
 * path in the public Downloads folder.
 */
private fun downloaded() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "settings.txt")
