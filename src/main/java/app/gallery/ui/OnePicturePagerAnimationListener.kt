/*
 * Converts an animator's absolute integer values into per-frame deltas and applies them as
 * fake-drag steps to the activity's view pager, negated when reverse is true, so the animation
 * scrolls the pager as if a finger dragged it.
 */
package app.gallery.ui

import android.animation.ValueAnimator

import androidx.viewpager.widget.ViewPager

import gallery.photogallery.lockgallery.bestgallery.R
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity

class OnePicturePagerAnimationListener (
    private val activity: TopViewPagerOnePictureActivity,
    private val reverse: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    private var lastValue: Int = 0

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Moves the pager by the step since the last animated value.
        if ((activity.findCachedViewById(R.id.view_pager) as ViewPager?)?.isFakeDragging == true) {
            val currValue = animation.animatedValue as Int
            // lastValue starts at 0, so animated values 0, 40, 90 yield steps of 0, 40 and 50.
            val diffValue = currValue - lastValue
            lastValue = currValue
            try {
                (activity.findCachedViewById(R.id.view_pager) as ViewPager)
                    .fakeDragBy(diffValue * (if (reverse) -1.0F else 1.0F))
            } catch (e: Exception) {
                activity.handleFakeDragError()
            }

        }
    }
}
