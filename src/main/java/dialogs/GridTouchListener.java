/*
 * Reacts to touches on the search fragment's grid by hiding the soft keyboard when the fragment is
 * attached to an activity.
 */
package dialogs;

import android.view.MotionEvent;
import android.view.View;

import extensions.FileActions;
import search.ui.SearchFragment;

/** Id 1: touching the search grid hides the keyboard; the touch still reaches the grid. */
public final class GridTouchListener implements View.OnTouchListener {
    public final int id;
    public final SearchFragment fragment;

    public GridTouchListener(int id, SearchFragment fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The switch has only a default branch, so every id value behaves the same.
        switch (id) {
            default:
                if (fragment.getActivity() != null) {
                    FileActions.hideKeyboard(fragment.getActivity());
                }
                // Returning false leaves the touch unconsumed, so the grid still scrolls and takes
                // taps.
                return false;
        }
    }
}
