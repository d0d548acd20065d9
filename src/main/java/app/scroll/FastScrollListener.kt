/*
 * Keeps a fast scroller's handle, its track and a jump button in step with a RecyclerView that
 * uses a LinearLayoutManager. On each scroll it takes the content length, visible extent and
 * offset, either from the RecyclerView or, for vertical lists in manual mode, from the scroller's
 * own full height and a running offset. It then shows the jump button near the end of the list and
 * places the handle at the same fraction of its free track. The scroller's manualScrollOffset is
 * shared state that grows by every dy this listener receives.
 */
package app.scroll

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.ui.PositionClickListener
import gallery.photogallery.lockgallery.bestgallery.library.recyclerviewfastscroller.TopRecyclerViewFastScroller

/**
 * Scroll listener that moves the fast scroller handle along with the recycler view and shows the
 * jump button while the list is scrolled close to its end.
 */
class FastScrollListener(val scroller: TopRecyclerViewFastScroller) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // While the user is dragging by the handle, the drag sets the handle's position, so this
        // listener leaves it alone and returns before updating anything.
        if (scroller.isDragging && scroller.isHandleTouched) {
            return
        }
        // The running offset is updated before the manual-mode branch reads it; it adds dy even
        // for horizontal lists.
        scroller.manualScrollOffset += dy
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val orientation = layoutManager.orientation
        val (fullContentLength, scrollExtent, scrollOffset) = when (orientation) {
            LinearLayoutManager.HORIZONTAL -> Triple(
                recyclerView.computeHorizontalScrollRange(),
                recyclerView.computeHorizontalScrollExtent(),
                recyclerView.computeHorizontalScrollOffset()
            )
            LinearLayoutManager.VERTICAL -> {
                // Manual mode replaces the RecyclerView's estimated range and offset with the
                // scroller's known content height and the accumulated offset.
                if (scroller.getCalculateScrollPositionManually()) {
                    Triple(
                        scroller.getFullContentHeight(),
                        recyclerView.computeVerticalScrollExtent(),
                        scroller.manualScrollOffset
                    )
                } else {
                    Triple(
                        recyclerView.computeVerticalScrollRange(),
                        recyclerView.computeVerticalScrollExtent(),
                        recyclerView.computeVerticalScrollOffset()
                    )
                }
            }

            else -> throw IllegalStateException("The orientation of the LinearLayoutManager should be horizontal or vertical")
        }

        val Offset = recyclerView.computeVerticalScrollOffset();
        val Range = recyclerView.computeVerticalScrollRange();
        val Extent = recyclerView.computeVerticalScrollExtent();
        // The jump button check always uses vertical values: with offset 1800, extent 1000 and
        // range 3000, 1800+1000+200 is at least 3000 and 1200 is below 3000, so the button shows;
        // content no more than 200 pixels longer than the visible extent never shows it.
        if (Offset + Extent + 200 >= Range && Extent + 200 < Range) {
            (scroller.jumpButton() as ImageView).setVisibility(View.VISIBLE);
        } else {
            (scroller.jumpButton() as ImageView).setVisibility(View.GONE);
        }
        (scroller.jumpButton() as ImageView).setOnClickListener(PositionClickListener(16, recyclerView))

        // The handle is only positioned when content is longer than the visible extent, which also
        // keeps scrollRange below positive.
        if (scrollExtent < fullContentLength) {
            // Only vertical scrolling re-enables the handle and track.
            if (dy != 0 && orientation == LinearLayoutManager.VERTICAL) {
                TopRecyclerViewFastScroller.setViewActive(scroller.handleImageView, true)
                scroller.handleImageView.isEnabled = true
                scroller.trackView.isEnabled = true
            }
            val nonHandleLength = scrollExtent - TopRecyclerViewFastScroller.getHandleLength(scroller)
            val scrollRange = fullContentLength - scrollExtent
            // Example: length 5000, extent 1000, handle length 100 and offset 2000 give a free
            // track of 900, a range of 4000, a fraction of 0.5 and a handle top of 450.
            val percentage = scrollOffset / scrollRange.toFloat()
            val proposedHandleTop = percentage * nonHandleLength
            // The handle is moved only when the scroll happened along the list's own orientation.
            if (dy != 0 && orientation == LinearLayoutManager.VERTICAL ||
                dx != 0 && orientation == LinearLayoutManager.HORIZONTAL
            ) {
                scroller.moveHandleTo(proposedHandleTop)
            }
        } else if (dx != 0 && orientation == LinearLayoutManager.HORIZONTAL) {
            // A horizontal list whose content fits in view turns the handle and track inactive.
            TopRecyclerViewFastScroller.setViewActive(scroller.handleImageView, false)
            scroller.trackView.isEnabled = false
            scroller.handleImageView.isEnabled = false
        }
    }
}
