package gallery.photogallery.lockgallery.bestgallery

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import com.google.android.material.tabs.TabLayout
import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity
import gallery.photogallery.lockgallery.bestgallery.databases.TopGalleryDatabase
import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso
import helpers.TaskRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.concurrent.ThreadPoolExecutor

/** What the tests share: permissions as a user grants them, media on the device, the main screen. */
object TestSupport {
    val app get() = RuntimeEnvironment.getApplication()

    fun grantStorage() = shadowOf(app).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

    /** Writes a small JPEG of one colour into Pictures/[folder] and returns it. */
    fun putImage(folder: String, name: String, color: Int = 0xFF3366CC.toInt(), width: Int = 64, height: Int = 48): File {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder).apply { mkdirs() }
        val file = File(dir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    fun <T : Activity> start(cls: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(cls).setup().also { idle() }

    fun startMain(): ActivityController<MainActivity> {
        grantStorage()
        return start(MainActivity::class.java)
    }

    fun idle() = ShadowLooper.idleMainLooper()

    /** Builds the screen that [from] started last, as the system would, after checking it is a [cls]. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): ActivityController<T> {
        val intent = started(from).last()
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().also { idle() }
    }

    /** The screen that the row [rowId] of the More tab opens, reached from the app's start. */
    fun <T : Activity> fromMore(rowId: Int, cls: Class<T>): T {
        val main = startMain().get()
        main.findViewById<TabLayout>(R.id.tabs).getTabAt(3)!!.select()
        idle()
        main.findViewById<View>(rowId).performClick()
        return follow(main, cls).get()
    }

    /** The intents [activity] started since the last call, oldest first. */
    fun started(activity: Activity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList().reversed()

    /** Answers every permission request that [activity] made so far with "deny", as a user who refuses. */
    fun denyPermissionRequests(activity: Activity) {
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList().reversed()
            .filter { it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
            .forEach {
                val names = it.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
                activity.onRequestPermissionsResult(it.requestCode, names, IntArray(names.size) { PackageManager.PERMISSION_DENIED })
            }
        idle()
    }
}

/**
 * Base of the app's Robolectric tests: every test gets a new App, whose onCreate installs the image
 * loader singleton, as the process start does, and a new database. After each test the app's
 * background work is let finish (so that nothing it posts runs in the next test) and the process-wide
 * singletons (image loaders, database) are dropped.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun dropProcessSingletons() {
        val executor = ReflectionHelpers.getStaticField<ThreadPoolExecutor>(TaskRunner::class.java, "EXECUTOR")
        val deadline = System.currentTimeMillis() + 3000
        while (executor.activeCount > 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        ShadowLooper.idleMainLooper()
        Glide.tearDown()
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
        ReflectionHelpers.getStaticField<TopGalleryDatabase?>(TopGalleryDatabase::class.java, "instance")?.close()
        ReflectionHelpers.setStaticField(TopGalleryDatabase::class.java, "instance", null)
    }
}
