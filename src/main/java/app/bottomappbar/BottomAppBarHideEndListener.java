/*
 * Animator listener tied to one BottomAppBar: its start hook only dereferences the bar, and its
 * end hook, which Android also delivers after a cancel, sets the bar's Q field to null.
 */
package app.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;


public final class BottomAppBarHideEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarHideEndListener(BottomAppBar bar) {
        bottomAppBar = bar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        bottomAppBar.getClass();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        bottomAppBar.getClass();
        // The bar no longer holds the finished animator.
        bottomAppBar.Q = null;
    }
}
