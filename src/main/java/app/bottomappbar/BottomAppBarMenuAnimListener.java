/*
 * Applies a pending bottom bar menu change when an animation ends, unless that animation was
 * cancelled. On a normal end it first settles any nonzero value in the bar's c0 field by resetting
 * it to 0, clearing the menu and calling k with the old value. It then calls the bar's A with the
 * stored target view, menu resource, animate flag and whether c0 was nonzero.
 */
package app.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;


public final class BottomAppBarMenuAnimListener extends AnimatorListenerAdapter {
    public final boolean animateMenu;
    public final ActionMenuView menuView;
    public final int menuResId;
    public final BottomAppBar bottomAppBar;
    /**
     * Set by onAnimationCancel and never reset; Android still calls onAnimationEnd after a cancel,
     * so this flag is what keeps a cancelled run from touching the menu.
     */
    public boolean cancelled;

    public BottomAppBarMenuAnimListener(BottomAppBar bar, ActionMenuView target, int menuResId, boolean animateMenu) {
        bottomAppBar = bar;
        menuView = target;
        this.menuResId = menuResId;
        this.animateMenu = animateMenu;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!cancelled) {
            int oldMenuTitle = bottomAppBar.c0;
            boolean oldMenuVisible = (oldMenuTitle != 0);
            if (oldMenuTitle != 0) {
                bottomAppBar.c0 = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.k(oldMenuTitle);
            }

            bottomAppBar.A(menuView, menuResId, animateMenu, oldMenuVisible);
        }
    }
}
