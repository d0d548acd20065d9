/*
 * Animator listener for the recent-items pager that finishes a fake drag of its ViewPager. When
 * the animation ends on the page it was aimed at, it reports the stored direction to the activity
 * through onPageAnimationEnd.
 */
package app.gallery.ui;

import android.animation.Animator;

import androidx.viewpager.widget.ViewPager;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

public final class ViewPagerRecentAnimatorListener implements Animator.AnimatorListener {
    /**
     * Target page index, compared with the pager's current item once the drag has ended.
     */
    public final int position;
    /**
     * Direction flag handed unchanged to onPageAnimationEnd.
     */
    public final boolean forward;
    public final TopViewPagerRecentActivity activity;

    public ViewPagerRecentAnimatorListener(TopViewPagerRecentActivity topViewPagerRecentActivity, int i, boolean z) {
        this.activity = topViewPagerRecentActivity;
        this.position = i;
        this.forward = z;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // On cancel, the drag is ended at once; no page check or callback follows.
        t7.h_2.e(animator, "animation");
        ((ViewPager) this.activity.findCachedViewById(R.id.view_pager)).endFakeDrag();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        t7.h_2.e(animator, "animation");
        TopViewPagerRecentActivity topViewPagerRecentActivity = this.activity;
        // Nothing happens on end unless a fake drag is still in progress, since
        // ViewPager.endFakeDrag throws without one.
        if (((ViewPager) topViewPagerRecentActivity.findCachedViewById(R.id.view_pager)).isFakeDragging()) {
            try {
                ((ViewPager) topViewPagerRecentActivity.findCachedViewById(R.id.view_pager)).endFakeDrag();
            } catch (Exception e) {
                // A failure while ending the drag goes to handleFakeDragError, and execution still
                // continues to the page check below.
                topViewPagerRecentActivity.handleFakeDragError();
            }
            // Example: with position 3, landing on page 3 calls onPageAnimationEnd(forward), while
            // landing on page 2 calls nothing.
            if (((ViewPager) topViewPagerRecentActivity.findCachedViewById(R.id.view_pager)).getCurrentItem() == this.position) {
                topViewPagerRecentActivity.onPageAnimationEnd(this.forward);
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
