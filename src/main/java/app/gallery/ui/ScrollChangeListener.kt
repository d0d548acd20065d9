/*
 * Reacts to scrolling in one of two ways chosen by mode. Mode 0 treats holder as a BaseActivity
 * and target as a RecyclerView, reporting the list's current and previous vertical offsets and
 * then saving the current one. Any other mode treats holder as a root view and target as a
 * GalleryFragment, and at a throttled rate adjusts the media grid holder's margins and a bottom
 * button from the grid's scroll range, offset and extent. A holder or target of the wrong type for
 * the mode fails its cast.
 */
package app.gallery.ui

import android.content.res.Resources
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import gallery.photogallery.lockgallery.bestgallery.R
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView
import search.ui.GalleryFragment

class ScrollChangeListener(
    private val mode: Int,
    private val holder: KeyEvent.Callback,
    private val target: Any
) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (mode) {
            0 -> {
                val activity = holder as BaseActivity
                val myRecView = target as RecyclerView
                // The RecyclerView's own offset is used because the scroll values passed to this
                // callback are ignored.
                val scrollOffset = myRecView.computeVerticalScrollOffset()
                activity.onContentScrolled(scrollOffset, activity.lastScrollOffset)
                // Saved after the call so the next callback reports this offset as the previous
                // one.
                activity.lastScrollOffset = scrollOffset
            }

            else -> {
                val rootView = holder as View
                val fragment = target as GalleryFragment
                val currentTime = System.currentTimeMillis()
                val mediaItems = GalleryFragment.mediaItems
                // Checks the scroll position at most once per interval
                if (currentTime - fragment.lastScrollCheckTime > fragment.scrollCheckInterval) {
                    fragment.lastScrollCheckTime = currentTime

                    val scrollRangeTop =
                        (fragment.findCachedViewById(R.id.media_grid) as TopMyRecyclerView).computeVerticalScrollRange()
                    val scrollOffsetY =
                        (fragment.findCachedViewById(R.id.media_grid) as TopMyRecyclerView).computeVerticalScrollOffset()
                    val scrollExtentBottom =
                        (fragment.findCachedViewById(R.id.media_grid) as TopMyRecyclerView).computeVerticalScrollExtent()

                    val params =
                        (fragment.findCachedViewById(R.id.media_grid_holder) as RelativeLayout).layoutParams as RelativeLayout.LayoutParams

                    // Past one visible screen, e.g. extent 1000 and offset 1200, animateTopMargin
                    // is given 0 and checks tighten to every 100 ms.
                    if (scrollOffsetY > scrollExtentBottom) {
                        fragment.animateTopMargin(params.topMargin, 300, 0)
                        fragment.scrollCheckInterval = 100

                        // The button appears only when content spans at least 1.5 screens: range
                        // 1500 with extent 1000 qualifies, 1400 does not.
                        if (scrollRangeTop >= scrollExtentBottom * 1.5) {
                            rootView.findViewById<ImageView>(R.id.fragment2_bottom_button).visibility =
                                View.VISIBLE
                        }
                    } else {
                        rootView.findViewById<ImageView>(R.id.fragment2_bottom_button).visibility =
                            View.GONE

                        // Near the top the same call gets 65dp in pixels instead of 0, converted
                        // with the system display metrics rather than the app's own, and checks
                        // relax to every 2000 ms.
                        fragment.animateTopMargin(
                            params.topMargin,
                            600,
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                65F,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                        )
                        fragment.scrollCheckInterval = 2000
                    }

                    // Within 1.5 screens of the end a 65dp bottom margin is set: offset 4000,
                    // extent 1000, range 5500 gives 5500 >= 5500.
                    if ((scrollOffsetY + (scrollExtentBottom * 1.5)) >= scrollRangeTop) {
                        params.bottomMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            65F,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    } else {
                        // The params are then assigned back to the holder, which makes it request
                        // a new layout with the changed margins.
                        params.bottomMargin = 0
                    }

                    (fragment.findCachedViewById(R.id.media_grid_holder) as RelativeLayout).layoutParams =
                        params

                }
            }
        }
    }
}
