/*
 * Listens to an animator paired with a fake drag of the activity's ViewPager. When the animation
 * stops it ends the drag, and if the pager landed on the expected page it notifies the activity
 * through onPageAnimationEnd with the stored direction.
 */
package app.gallery.ui;

import android.animation.Animator;

import androidx.viewpager.widget.ViewPager;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;

public final class ViewPagerAnimatorListener implements Animator.AnimatorListener {
    /**
     * Page index the drag should land on; onPageAnimationEnd runs only when the current item
     * equals it.
     */
    public final int position;
    public final boolean forward;
    public final TopViewPagerActivity activity;

    public ViewPagerAnimatorListener(TopViewPagerActivity topViewPagerActivity, int i, boolean z) {
        this.activity = topViewPagerActivity;
        this.position = i;
        this.forward = z;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Cancel ends the fake drag directly, without the isFakeDragging check, the error handler
        // or the page callback used on end.
        t7.h_2.e(animator, "animation");
        ((ViewPager) this.activity.findCachedViewById(R.id.view_pager)).endFakeDrag();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        t7.h_2.e(animator, "animation");
        TopViewPagerActivity topViewPagerActivity = this.activity;
        // ViewPager.endFakeDrag throws when no fake drag is active, so the end path does nothing
        // unless a drag is still running.
        if (((ViewPager) topViewPagerActivity.findCachedViewById(R.id.view_pager)).isFakeDragging()) {
            try {
                ((ViewPager) topViewPagerActivity.findCachedViewById(R.id.view_pager)).endFakeDrag();
            } catch (Exception e) {
                topViewPagerActivity.handleFakeDragError();
            }
            // Checked after the try, so it runs whether endFakeDrag succeeded or
            // handleFakeDragError was called; if the pager landed on another page, the callback is
            // skipped.
            if (((ViewPager) topViewPagerActivity.findCachedViewById(R.id.view_pager)).getCurrentItem() == this.position) {
                topViewPagerActivity.onPageAnimationEnd(this.forward);
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        t7.h_2.e(animator, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        t7.h_2.e(animator, "animation");
    }
}
