/*
 * Scroll listener with two behaviours chosen by the action code. Code 0 forwards the new and old
 * vertical offsets to BaseActivity.onContentScrolled. Any other code fades the fragment_menu of a
 * MediaListFragment, using the fragment's lastScrollTime as throttle state.
 */
package app.gallery.ui;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu6;

import fragments.MediaListFragment;

public final class MediaListScrollListener implements android.view.View.OnScrollChangeListener {
    public final int action;
    public final java.lang.Object target;

    public MediaListScrollListener(int action, java.lang.Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onScrollChange(android.view.View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (this.action == 0) {
            ((BaseActivity) this.target).onContentScrolled(scrollY, oldScrollY);
            return;
        }
        MediaListFragment fragment = (MediaListFragment) this.target;
        long currentTimeMillis = System.currentTimeMillis();
        // throttle the menu fade to one update per 100 ms
        if (currentTimeMillis - fragment.lastScrollTime > 100L) {
            fragment.lastScrollTime = currentTimeMillis;
            View menuView;
            float alpha;
            // Scrolling down with the nested scroll at 300 px or more sets alpha 0.98; scrolling
            // up, or a nested scroll below 300, restores 1.0. Example: scrollY 250, old 200,
            // nested 320 gives 0.98. With scrollY 80 while scrolling down, the method returns
            // early and leaves alpha unchanged, even though lastScrollTime was already updated.
            if (scrollY >= oldScrollY && ((NestedScrollView) fragment.findView(R.id.nested_scroll_view)).getScrollY() >= 300) {
                if (scrollY <= 100) {
                    return;
                }
                menuView = (TopMySearchMenu6) fragment.requireActivity().findViewById(R.id.fragment_menu);
                alpha = 0.98F;
            } else {
                menuView = (TopMySearchMenu6) fragment.requireActivity().findViewById(R.id.fragment_menu);
                alpha = 1.0F;
            }
            menuView.setAlpha(alpha);
        }
    }
}
