/*
 * Listens to an animator that drives a fake drag of the single-picture view pager. On cancel it
 * ends the drag. On end it closes a running fake drag, recovers through handleFakeDragError if
 * that throws, and reports the finished page animation only when the pager landed on the expected
 * index.
 */
package app.gallery.ui;

import android.animation.Animator;

import androidx.viewpager.widget.ViewPager;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;

public final class OnePictureAnimationListener implements Animator.AnimatorListener {
    public final TopViewPagerOnePictureActivity activity;
    /**
     * Page the animation targets; onPageAnimationEnd is called only if the pager's current item
     * equals this.
     */
    public final int index;
    /**
     * Passed through to onPageAnimationEnd unchanged.
     */
    public final boolean showControls;

    public OnePictureAnimationListener(TopViewPagerOnePictureActivity topViewPagerOnePictureActivity, int index, boolean showControls) {
        this.activity = topViewPagerOnePictureActivity;
        this.index = index;
        this.showControls = showControls;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        ((ViewPager) this.activity.findCachedViewById(R.id.view_pager)).endFakeDrag();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        TopViewPagerOnePictureActivity topViewPagerOnePictureActivity = this.activity;
        // Nothing happens if no fake drag is active, so the page-end callback is skipped as well.
        if (((ViewPager) topViewPagerOnePictureActivity.findCachedViewById(R.id.view_pager)).isFakeDragging()) {
            try {
                ((ViewPager) topViewPagerOnePictureActivity.findCachedViewById(R.id.view_pager)).endFakeDrag();
            } catch (Exception exception) {
                topViewPagerOnePictureActivity.handleFakeDragError();
            }
            // Checked even after a failed endFakeDrag, so a pager that still reached the target
            // page still gets the callback.
            if (((ViewPager) topViewPagerOnePictureActivity.findCachedViewById(R.id.view_pager)).getCurrentItem() == this.index) {
                topViewPagerOnePictureActivity.onPageAnimationEnd(this.showControls);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
