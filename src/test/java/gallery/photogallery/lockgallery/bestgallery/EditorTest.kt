/*
 * Robolectric tests with native graphics, so bitmaps hold real pixels. Each opens the viewer on a
 * generated half-red, half-blue PNG and moves on to the editor or the wallpaper screen through the
 * viewer's buttons. The editor tests apply crop, flip, rotate, aspect ratio, filters and brush
 * strokes, then save and check the size and pixels of the new file. The helper save expects the
 * edit written beside the original as a(1).png, with an OK result and a single toast. A
 * WallpaperManager shadow records the bitmap and flags so the set-as path can be checked.
 */
package gallery.photogallery.lockgallery.bestgallery

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import com.theartofdev.edmodo.cropper.CropImageView
import extensions.AppSettings
import gallery.photogallery.lockgallery.bestgallery.TestSupport.grantStorage
import gallery.photogallery.lockgallery.bestgallery.TestSupport.idle
import gallery.photogallery.lockgallery.bestgallery.TestSupport.started
import gallery.photogallery.lockgallery.bestgallery.activities.TopEditActivity2
import gallery.photogallery.lockgallery.bestgallery.activities.TopSetWallpaperActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity
import gallery.photogallery.lockgallery.bestgallery.views.TopEditorDrawCanvas
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Robolectric's WallpaperManager shadow needs an SDK 36 class; this one keeps what is set and where. */
@Implements(WallpaperManager::class)
class EditorWallpaperShadow {
    /**
     * Stands in for the four-argument setBitmap. It stores the bitmap and the which flags in the
     * companion and returns 1 without calling the real manager.
     */
    @Implementation
    fun setBitmap(bitmap: Bitmap, visibleCrop: Rect?, allowBackup: Boolean, which: Int): Int {
        set = bitmap
        flag = which
        return 1
    }

    companion object {
        /**
         * Shared by every instance; the wallpaper test reads both fields after saving.
         */
        var set: Bitmap? = null
        var flag = 0
    }
}

/** The photo editor (TopEditActivity2) and the wallpaper screen, opened from the viewer as a user does. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest : AppTest() {
    private val red = Color.RED
    private val blue = Color.BLUE

    private fun waitFor(done: () -> Boolean) {
        // Checks first, then sleeps 20 ms and runs idle(), for up to 250 rounds, about five
        // seconds. On timeout it returns silently, so the next assertion reports the failure.
        repeat(250) { if (done()) return; Thread.sleep(20); idle() }
    }

    /** A PNG in Pictures/Trip, left half red and right half blue. */
    private fun putHalves(width: Int = 64, height: Int = 48): File {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Trip").apply { mkdirs() }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(blue) }
        // Columns 0 to width/2 - 1 turn red. At the default 64 by 48, x 0 to 31 is red and x 32 to
        // 63 stays blue.
        for (x in 0 until width / 2) for (y in 0 until height) bitmap.setPixel(x, y, red)
        // PNG keeps the colours exact, which the pixel asserts rely on.
        return File(dir, "a.png").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** Opens the viewer on [file] as the folder grid does. */
    private fun viewer(file: File): TopViewPagerActivity {
        grantStorage()
        val intent = Intent(TestSupport.app, TopViewPagerActivity::class.java).putExtra("path", file.path).putExtra("show_all", false)
        val viewer = Robolectric.buildActivity(TopViewPagerActivity::class.java, intent).setup().get()
        // Waits for the media list and the current image's editor view, so the bottom buttons act
        // on a loaded image.
        waitFor { viewer.mediaItems.isNotEmpty() && viewer.getCurrentImageEditor()?.mView != null }
        return viewer
    }

    /** Viewer -> "edit" -> the editor, with the image loaded in the crop view, the filter row and the canvas. */
    private fun edit(file: File): TopEditActivity2 {
        val viewer = viewer(file)
        viewer.findViewById<View>(R.id.bottom_viewpager_edit).performClick()
        // The intent started by the edit button is built into the editor. The wait covers the
        // source bitmap, the filter list and the canvas background, all of which load after setup.
        val editor = Robolectric.buildActivity(TopEditActivity2::class.java, started(viewer).last()).setup().get()
        waitFor { editor.sourceHolder.bitmapHolder.get() != null && filters(editor).adapter != null && canvas(editor).backgroundBitmap != null }
        return editor
    }

    private fun filters(editor: Activity) = editor.findViewById<TopMyRecyclerView>(R.id.bottom_actions_filter_list)
    private fun canvas(editor: Activity) = editor.findViewById<TopEditorDrawCanvas>(R.id.editor_draw_canvas)
    /**
     * idle() after the click lets posted work finish before the next step.
     */
    private fun click(activity: Activity, id: Int) { activity.findViewById<View>(id).performClick(); idle() }

    /** Taps save and returns the new file beside [original], decoded. */
    private fun save(editor: TopEditActivity2, original: File): Bitmap {
        click(editor, R.id.editor_save)
        waitFor { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // The name a(1).png follows from a.png already being in the folder. The result intent's
        // data must point at this file, and the only toast must name it.
        val saved = File(original.parentFile, "a(1).png")
        assertEquals(saved.path, shadowOf(editor).resultIntent.data!!.path)
        assertEquals(listOf("Saved as a(1).png"), toasts())
        return BitmapFactory.decodeByteArray(saved.readBytes(), 0, saved.length().toInt())
    }

    /**
     * Flattens the view tree depth-first, the root first.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The texts of the toasts shown so far (ToastBuilder puts its text in a view). */
    private fun toasts() = shadowOf(TestSupport.app).shownToasts.map { ((it.view as ViewGroup).getChildAt(0) as TextView).text.toString() }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both now, and the meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun filterFromTheViewerAppliesToTheSavedImage() {
        val original = putHalves()
        val editor = edit(original)
        click(editor, R.id.bottom_primary_filter)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.bottom_editor_filter_actions).visibility)
        val list = filters(editor)
        assertEquals("Original and 17 filters", 18, list.adapter!!.itemCount)
        // Scrolling first binds row 14, so its view holder can be found.
        list.scrollToPosition(14)
        idle()
        list.findViewHolderForAdapterPosition(14)!!.itemView.performClick()
        idle()
        assertEquals("Grey", editor.findViewById<TextView>(R.id.top_toolbar_title_text).text.toString())
        val saved = save(editor, original)
        assertEquals(64, saved.width)
        val p = saved.getPixel(5, 5)
        // Grey keeps red and blue within 8 of each other. At (5, 5), in the red half, red must
        // also drop below 200.
        assertTrue("grey, not red", Math.abs(Color.red(p) - Color.blue(p)) < 8 && Color.red(p) < 200)
        assertTrue(original.exists())
    }

    @Test
    fun cropModeFlipsAndHoldsTheAspectRatio() {
        val original = putHalves()
        val editor = edit(original)
        click(editor, R.id.bottom_primary_crop_rotate)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.bottom_aspect_ratios).visibility)
        click(editor, R.id.bottom_flip_horizontally)
        click(editor, R.id.bottom_aspect_ratio_one_one)
        val saved = save(editor, original)
        // A 1:1 crop of 64 by 48 is bounded by the shorter side, 48 by 48. After the horizontal
        // flip, blue sits at x 2 and red at x 45.
        assertEquals(48, saved.width)
        assertEquals(48, saved.height)
        assertEquals("flipped: blue on the left", blue, saved.getPixel(2, 24))
        assertEquals(red, saved.getPixel(45, 24))
    }

    @Test
    fun rotateFlipCropFilterAndDrawingAllReachTheSavedImage() {
        val original = putHalves()
        val editor = edit(original)
        click(editor, R.id.bottom_primary_crop_rotate)
        click(editor, R.id.bottom_rotate)
        click(editor, R.id.bottom_flip_vertically)
        click(editor, R.id.bottom_aspect_ratio_one_one)
        click(editor, R.id.bottom_primary_filter)
        filters(editor).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        click(editor, R.id.bottom_primary_draw)
        val canvas = canvas(editor)
        // A stroke down the middle of the canvas from near the top to near the bottom. The last
        // assert reads it at x 24 of the 48-wide result.
        touch(canvas, MotionEvent.ACTION_DOWN, canvas.width / 2f, 2f)
        touch(canvas, MotionEvent.ACTION_UP, canvas.width / 2f, canvas.height - 2f)
        val saved = save(editor, original)
        assertEquals("the square crop, at the image's size", 48 to 48, saved.width to saved.height)
        // A quarter turn puts the red left half on top; the vertical flip then moves it down.
        val (top, bottom) = saved.getPixel(36, 4) to saved.getPixel(36, 44)
        // Blue on top and red below show the turn and the flip. The bottom pixel being reddish but
        // not pure red shows the filter at row 1.
        assertTrue("turned, flipped and filtered", Color.blue(top) > 200 && Color.red(bottom) > 200 && bottom != red)
        // The stroke must come out in the canvas's brush colour.
        assertEquals("the stroke down the middle", canvas.color, saved.getPixel(24, 4))
    }

    @Test
    fun customAspectRatioComesFromTheDialog() {
        val original = putHalves()
        val editor = edit(original)
        click(editor, R.id.bottom_primary_crop_rotate)
        click(editor, R.id.bottom_aspect_ratio_other)
        val dialog = views(ShadowDialog.getLatestDialog().window!!.decorView)
        // Width 2 and height 1 give a 2:1 ratio, so the full 64 width keeps a height of 32.
        dialog.first { it.id == R.id.aspect_ratio_width }.let { (it as EditText).setText("2") }
        dialog.first { it.id == R.id.aspect_ratio_height }.let { (it as EditText).setText("1") }
        dialog.filterIsInstance<Button>().first { it.text.toString() == editor.getString(android.R.string.ok) }.performClick()
        idle()
        assertEquals(2f to 1f, editor.customAspectRatio.let { it.first to it.second })
        val saved = save(editor, original)
        assertEquals(64, saved.width)
        assertEquals(32, saved.height)
    }

    @Test
    fun drawModeDrawsWithTheBrushAndUndoRemovesTheLastStroke() {
        val original = putHalves()
        val editor = edit(original)
        click(editor, R.id.bottom_primary_draw)
        val canvas = canvas(editor)
        assertEquals(View.VISIBLE, canvas.visibility)
        // Setting progress fires the bar's listener, which stores the brush size in preferences at
        // once.
        editor.findViewById<SeekBar>(R.id.bottom_draw_width).progress = 30
        assertEquals(30, AppSettings.getConfig(editor).prefs.getInt("last_editor_brush_size", 0))
        val y = canvas.height / 2f
        // Two vertical strokes, at a quarter and at three quarters of the canvas width.
        for (x in listOf(canvas.width * 0.25f, canvas.width * 0.75f)) {
            touch(canvas, MotionEvent.ACTION_DOWN, x, 2f)
            touch(canvas, MotionEvent.ACTION_MOVE, x, y)
            touch(canvas, MotionEvent.ACTION_UP, x, canvas.height - 2f)
        }
        // mPaths maps each stroke to its paint, and both must carry width 30.
        assertEquals(listOf(30f, 30f), canvas.mPaths.values.map { it.strokeWidth })
        // Undo drops the last stroke, the one at three quarters.
        click(editor, R.id.bottom_draw_undo)
        assertEquals(1, canvas.mPaths.size)
        val saved = save(editor, original)
        assertEquals("at the image's own size", 64, saved.width)
        // x 16 of 64 is the quarter line, where the kept stroke is. x 48 is the three-quarter
        // line, which is blue again.
        assertEquals("the kept stroke in the brush colour", canvas.color, saved.getPixel(16, 24))
        assertEquals("the undone stroke is gone", blue, saved.getPixel(48, 24))
    }

    @Test
    fun closeLeavesWithoutSaving() {
        val original = putHalves()
        val editor = edit(original)
        click(editor, R.id.bottom_primary_filter)
        // Closing after choosing a filter gives RESULT_CANCELED, and no a(1).png is written.
        click(editor, R.id.editor_close)
        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).resultCode)
        assertEquals(listOf("a.png"), original.parentFile!!.list()!!.toList())
    }

    @Test
    fun anUnreadableImageGivesTheErrorToast() {
        grantStorage()
        // gone.png is never written, so loading fails. The only toast starts with the
        // unknown-error text, and the canvas gets no background.
        val uri = android.net.Uri.fromFile(File(putHalves().parentFile, "gone.png"))
        val editor = Robolectric.buildActivity(TopEditActivity2::class.java, Intent(Intent.ACTION_EDIT, uri)).setup().get()
        waitFor { toasts().isNotEmpty() }
        assertTrue(toasts().single().startsWith(editor.getString(R.string.unknown_error_occurred)))
        assertTrue(canvas(editor).backgroundBitmap == null)
    }

    @Test
    fun otherAppsEditImagesInTheEditor() {
        val uri = android.net.Uri.fromFile(putHalves())
        // The manifest must route ACTION_EDIT for an image/png URI to the editor.
        val resolved = TestSupport.app.packageManager.resolveActivity(Intent(Intent.ACTION_EDIT).setDataAndType(uri, "image/png"), 0)!!
        assertEquals(TopEditActivity2::class.java.name, resolved.activityInfo.name)
    }

    @Test
    @Config(shadows = [EditorWallpaperShadow::class])
    fun setAsFromTheViewerCropsAndSetsTheWallpaper() {
        val viewer = viewer(putHalves())
        viewer.findViewById<View>(R.id.bottom_viewpager_more).performClick()
        idle()
        // The more button opens a popup whose ListView rows are MenuItems. The set-as row is found
        // by its id and clicked by position.
        val list = views(shadowOf(TestSupport.app).latestPopupWindow.contentView).filterIsInstance<ListView>().first()
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).itemId == R.id.bottom_viewpager_menu_set_as }
        list.performItemClick(null, position, list.adapter.getItemId(position))
        idle()
        // Choosing home and lock screen starts the wallpaper screen, which is then built from the
        // viewer's last started intent.
        views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<RadioButton>()
            .first { it.text == viewer.getString(R.string.home_and_lock_screen) }.performClick()
        idle()
        val screen = Robolectric.buildActivity(TopSetWallpaperActivity::class.java, started(viewer).last()).setup().get()
        val crop = screen.findViewById<CropImageView>(R.id.crop_image_view)
        // Waits until the crop view can give a cropped image, so save has a bitmap to set.
        waitFor { crop.croppedImage != null }
        click(screen, R.id.set_wallpaper_save)
        waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Home and lock screen combine both flags in the which argument.
        assertEquals(WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK, EditorWallpaperShadow.flag)
        // Width 64 shows that the crop covered the whole image width.
        assertEquals(64, EditorWallpaperShadow.set!!.width)
        assertEquals(listOf(screen.getString(R.string.setting_wallpaper)), toasts())
    }
}
