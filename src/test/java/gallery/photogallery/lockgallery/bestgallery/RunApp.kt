/*
 * Launches the app under Robolectric the way a user would and reports what the final screen shows;
 * system properties control the run. launch optionally copies media and grants storage
 * permissions. It then follows activity hops from the launcher intent, idles for background work,
 * prints the visible view tree through dump and writes a PNG drawn from the decor view.
 */
package gallery.photogallery.lockgallery.bestgallery

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the app as a user would (not part of the normal test run; see README):
 *   mvn -B test -Dtest=RunApp [-Drunapp.media=DIR] [-Drunapp.png=target/screen.png] [-Drunapp.deny=true]
 * Copies the files of DIR into the device's Pictures folder, grants the storage permissions (unless
 * runapp.deny), starts the manifest's MAIN/LAUNCHER activity (Application first), follows the screens it
 * opens, prints the visible views with their texts and saves a PNG of the last screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RunApp {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // An unset or empty runapp.media skips copying. Files overwrite ones of the same name, and
        // subdirectories are skipped.
        System.getProperty("runapp.media")?.takeIf { it.isNotEmpty() }?.let { dir ->
            val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            File(dir).listFiles()?.filter { it.isFile }?.forEach { it.copyTo(File(pictures, it.name), true) }
            println("== media copied to $pictures: ${pictures.list()?.toList()}")
        }
        if (System.getProperty("runapp.deny") != "true") {
            // Permissions are granted unless runapp.deny is exactly "true".
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest")
        var activity: Activity? = null
        var hops = 0
        // hops++ < 5 allows at most five activities. The loop also stops when an activity starts
        // nothing or starts an intent without a component. The launcher intent is checked for null
        // above, so the loop runs at least once and activity is set below.
        while (intent != null && hops++ < 5) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Activity>
            activity = Robolectric.buildActivity(cls, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
            ShadowLooper.idleMainLooper()
            println("== started ${cls.name}${if (activity.isFinishing) " (finished)" else ""}")
            // nextStartedActivity removes the intent from the shadow's queue, so each hop follows
            // the first intent the current activity started.
            intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }
        }
        // Thirty rounds of a 100 ms sleep plus a 100 ms looper advance give background loads about
        // three seconds to post back before the dump.
        repeat(30) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) } // background loads and layout
        val decor = activity!!.window.decorView
        println("== screen of ${activity.javaClass.name} (${decor.width}x${decor.height}px)")
        dump(decor, 0)
        val png = File(System.getProperty("runapp.png") ?: "target/screenshots/launch.png")
        png.parentFile?.mkdirs()
        // createBitmap throws on a zero width or height, so this needs the decor to have been laid
        // out at the configured screen size.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${png.absolutePath} (${png.length()} bytes)")
    }

    private fun dump(v: View, depth: Int) {
        // Views that are not VISIBLE are skipped along with their whole subtree.
        if (v.visibility != View.VISIBLE) return
        // Ids with no resource entry name print nothing instead of failing the dump.
        val id = if (v.id != View.NO_ID) runCatching { "#" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + "${v.javaClass.simpleName}$id$text ${v.width}x${v.height}")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
