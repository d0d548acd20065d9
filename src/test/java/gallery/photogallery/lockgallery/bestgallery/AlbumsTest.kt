package gallery.photogallery.lockgallery.bestgallery

import androidx.recyclerview.widget.RecyclerView
import gallery.photogallery.lockgallery.bestgallery.TestSupport.idle
import gallery.photogallery.lockgallery.bestgallery.TestSupport.putImage
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Albums tab: the folders grid and its actions. */
class AlbumsTest : AppTest() {
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) { if (condition()) return; Thread.sleep(20); idle() }
    }

    @Test
    fun listsTheFoldersAfterTheStart() {
        putImage("Trips", "a.jpg")
        putImage("Trips", "b.jpg")
        putImage("Pets", "c.jpg")
        val main = TestSupport.startMain().get()
        val frag = main.albumsFragment!!
        println("DBG view=" + frag.view + " added=" + frag.isAdded + " grid=" + main.findViewById<RecyclerView>(R.id.directories_fragment_grid))
        val t = Thread { try { println("DBG dirs=" + app.helpers.MediaFetcher(main).getDirectories().map { it.path }); println("DBG files=" + app.helpers.MediaFetcher(main).getFilesFrom("", false, false).map { it.path }) } catch (e: Throwable) { e.printStackTrace(System.out) } }
        t.start(); t.join()
        println("DBG ext=" + android.os.Environment.getExternalStorageDirectory() + " " + android.os.Environment.getExternalStorageDirectory().listFiles()?.toList())
        val grid = main.findViewById<RecyclerView>(R.id.directories_fragment_grid)
        waitFor { (grid.adapter?.itemCount ?: 0) > 0 }
        println("DBG adapter=" + grid.adapter + " dirs=" + frag.directories.size)
        assertEquals(2, grid.adapter?.itemCount)
    }
}
