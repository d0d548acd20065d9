package gallery.photogallery.lockgallery.bestgallery

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import gallery.photogallery.lockgallery.bestgallery.TestSupport.denyPermissionRequests
import gallery.photogallery.lockgallery.bestgallery.TestSupport.grantStorage
import gallery.photogallery.lockgallery.bestgallery.TestSupport.started
import gallery.photogallery.lockgallery.bestgallery.TestSupport.start
import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopPermissionRequiredActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** The app's start: App, the permission screen and the way on to MainActivity. */
class StartTest : AppTest() {
    private val launcher = TopPermissionRequiredActivity::class.java
    private val denied = intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)

    @Test
    fun appInstallsTheImageLoaderSingleton() {
        assertTrue(Picasso.get() != null)
        assertThrows(IllegalStateException::class.java) { Picasso.setSingletonInstance(Picasso.Builder(TestSupport.app).build()) }
        // Its downloader answers every request with an empty response, so nothing reaches the network.
        val response = EmptyResponseInterceptor().load(okhttp3.Request.Builder().url("http://localhost/a.png").build())
        assertTrue(response.isSuccessful)
        assertEquals(0L, response.body()!!.contentLength())
    }

    @Test
    fun grantedGoesOnToMainActivityWithItsFourTabs() {
        grantStorage()
        val activity = start(launcher).get()
        assertTrue(activity.isFinishing)
        assertEquals("MainActivity is opened once", listOf(MainActivity::class.java.name), started(activity).map { it.component!!.className })

        val main = start(MainActivity::class.java).get()
        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_text).text.toString() }
        assertEquals(listOf("Albums", "Library", "Search", "More"), titles)
        // The tab it opens on, Albums, is drawn as the selected one.
        val label = tabs.getTabAt(tabs.selectedTabPosition)!!.customView!!.findViewById<TextView>(R.id.tab_text)
        assertEquals("Albums", label.text.toString())
        assertEquals(ContextCompat.getColor(main, R.color.theme_color), label.currentTextColor)
    }

    @Test
    fun belowAndroid13TheStoragePermissionsDecide() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try {
            grantStorage()
            val activity = start(launcher).get()
            assertTrue(activity.isFinishing)
            assertEquals("MainActivity is opened once", listOf(MainActivity::class.java.name), started(activity).map { it.component!!.className })
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test
    fun deniedShowsTheRequestAndRetryOpensTheSheet() {
        val activity = start(launcher).get()
        denyPermissionRequests(activity)
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.request_permission_holder).visibility)

        activity.findViewById<View>(R.id.request_permission_button).performClick()
        val retry = shadowOf(activity).lastRequestedPermission
        assertEquals(activity.permissionRequestCode, retry.requestCode)
        // A second tap while the request is up: the system cancels that one with no results.
        activity.onRequestPermissionsResult(retry.requestCode, arrayOf(), intArrayOf())
        assertFalse(activity.isFinishing)
        activity.onRequestPermissionsResult(retry.requestCode, retry.requestedPermissions, denied)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)

        sheet.findViewById<View>(R.id.permission_open)!!.performClick()
        assertFalse(sheet.isShowing)
        val settings = started(activity).last()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)
    }

    @Test
    fun sheetCancelClosesAndExitFinishes() {
        val activity = start(launcher).get()
        activity.onRequestPermissionsResult(activity.permissionRequestCode, arrayOf("a", "b"), denied)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.dialog_action_cancel)!!.performClick()
        assertFalse(sheet.isShowing)
        assertFalse(activity.isFinishing)
        activity.findViewById<View>(R.id.exit_app).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun returningAfterGrantingInSettingsGoesOn() {
        val controller = start(launcher)
        val activity = controller.get()
        denyPermissionRequests(activity)
        grantStorage()
        controller.pause().stop().restart().start().resume()
        TestSupport.idle()
        assertEquals(listOf(MainActivity::class.java.name), started(activity).mapNotNull { it.component?.className })
        assertTrue(activity.isFinishing)
    }
}
