/*
 * Reacts to the end or cancellation of an animator that drives a fake drag on the activity's
 * view_pager, and closes that drag. Each instance holds a target page position and a selection
 * flag, both fixed at construction. When the animation ends, onPageAnimationEnd is called only if
 * the pager actually landed on that position. If ending the drag throws, the slideshow is stopped
 * instead.
 */
package app.gallery.ui;

import android.animation.Animator;

import androidx.viewpager.widget.ViewPager;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;

public final class AnimationEndListener implements android.animation.Animator.AnimatorListener {
    public final gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity activity;
    public final boolean selectOnEnd;
    public final int position;

    public AnimationEndListener(gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity activity, int position, boolean selectOnEnd) {
        this.activity = activity;
        this.position = position;
        this.selectOnEnd = selectOnEnd;
    }

    @Override
    public final void onAnimationCancel(android.animation.Animator animation) {
        ((ViewPager) this.activity.findCachedViewById(R.id.view_pager)).endFakeDrag();
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animation) {
        // This check keeps endFakeDrag from running twice. Animator.cancel calls
        // onAnimationCancel, which already ends the drag, and then calls onAnimationEnd, where
        // isFakeDragging is now false.
        if (((ViewPager) this.activity.findCachedViewById(R.id.view_pager)).isFakeDragging()) {
            try {
                ((ViewPager) this.activity.findCachedViewById(R.id.view_pager)).endFakeDrag();
            } catch (Exception e) {
                this.activity.stopSlideshow();
            }
            if (((ViewPager) this.activity.findCachedViewById(R.id.view_pager)).getCurrentItem() == this.position) {
                this.activity.onPageAnimationEnd(this.selectOnEnd);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(android.animation.Animator animation) {
    }

    @Override
    public final void onAnimationStart(android.animation.Animator animation) {
    }
}
