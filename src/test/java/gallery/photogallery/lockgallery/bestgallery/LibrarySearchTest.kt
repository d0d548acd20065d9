package gallery.photogallery.lockgallery.bestgallery

import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.widget.EditText
import gallery.photogallery.lockgallery.bestgallery.TestSupport.idle
import gallery.photogallery.lockgallery.bestgallery.TestSupport.startMain
import gallery.photogallery.lockgallery.bestgallery.TestSupport.started
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView
import org.junit.Test
import java.io.File

class LibrarySearchTest : AppTest() {
    private fun waitFor(condition: () -> Boolean) {
        repeat(50) { if (condition()) return; Thread.sleep(20); idle() }
    }

    private fun putMedia(folder: String, name: String): File {
        val file = File(File(Environment.getExternalStorageDirectory(), folder).apply { mkdirs() }, name)
        if (name.endsWith(".jpg")) {
            val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } else file.writeBytes(ByteArray(16))
        return file
    }

    private fun layout(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY)); v.layout(0, 0, 320, 480)
    }

    @Test
    fun explore() {
        putMedia("Cats", "cat1.jpg"); putMedia("Dogs", "dog1.jpg"); putMedia("Dogs", "hotdog.mp4")
        val main = startMain().get()
        main.pager!!.currentItem = 1
        idle()
        val lib = main.libraryFragment!!
        val grid = lib.requireView().findViewById<TopMyRecyclerView>(R.id.media_grid)
        waitFor { (grid.adapter?.itemCount ?: 0) > 0 }
        println("LIB adapter=${grid.adapter} count=${grid.adapter?.itemCount} children=${grid.childCount}")
        layout(grid)
        println("children=${grid.childCount}")
        grid.getChildAt(0)?.performClick()
        println("started=${started(main).map { it.component to it.extras?.keySet() }}")
        grid.getChildAt(2)?.performClick()
        println("started=${started(main).map { listOf(it.component, it.action, it.data, it.type, it.extras?.keySet()) }}")
        main.pager!!.currentItem = 2
        idle()
        val sf = main.searchFragment!!
        println("SF added=${sf.isAdded} view=${sf.view}")
        val sgrid = sf.requireView().findViewById<TopMyRecyclerView>(R.id.search_grid)
        waitFor { sgrid.adapter != null && sgrid.adapter!!.itemCount > 0 }
        println("SF adapter=${sgrid.adapter} count=${sgrid.adapter?.itemCount}")
        val et = main.findViewById<EditText>(R.id.top_toolbar_search4)
        et.setText("dog")
        waitFor { sgrid.adapter!!.itemCount == 2 }
        println("SF query=${sf.query} count=${sgrid.adapter?.itemCount} items=${(sgrid.adapter as app.gallery.adapter.GridItemAdapter).items.map { (it as models.MediaItem).name }}")
        et.setText("zzz")
        waitFor { sgrid.adapter!!.itemCount == 0 }
        println("SF query=${sf.query} count=${sgrid.adapter?.itemCount} placeholder=${sf.requireView().findViewById<View>(R.id.search_empty_placeholder).visibility}")
    }
}
