package app.bottomappbar;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.ActionMenuView;

/**
 * Stands for com.google.android.material.bottomappbar.BottomAppBar, with the internal members that
 * the copied listeners of this package use under their short names. The library keeps them private,
 * so this subclass holds them: Q and R the running mode animators, c0 the menu to inflate when an
 * animation ends.
 */
public class BottomAppBar extends com.google.android.material.bottomappbar.BottomAppBar {
    public static int f0;
    public Animator Q;
    public Animator R;
    public int c0;

    public BottomAppBar(Context context) {
        super(context);
    }

    public BottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The button's offset from the centre for an alignment mode: none when centred, else towards the end. */
    public float x(int fabAlignmentMode) {
        if (fabAlignmentMode != FAB_ALIGNMENT_MODE_END) {
            return 0f;
        }
        float offset = getMeasuredWidth() / 2f - getFabAlignmentModeEndMargin() - getHeight() / 2f;
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL ? -offset : offset;
    }

    /** Toolbar.inflateMenu. */
    public void k(int menuResId) {
        inflateMenu(menuResId);
    }

    /** Puts the action menu back in its place after a mode change. */
    public void A(ActionMenuView menuView, int fabAlignmentMode, boolean fabAttached, boolean menuReplaced) {
        menuView.setTranslationX(0f);
    }
}
