package gallery.photogallery.lockgallery.bestgallery.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull-to-refresh holder of the folders grid; disabled while action mode is on. */
public final class TopCustomSwipeRefreshLayout extends SwipeRefreshLayout {
    public TopCustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public TopCustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Taken off the window during a layout (a pager dropping its page), SwipeRefreshLayout resets and
    // asks for a layout that the window discards, clearing the request flags above the list without
    // laying it out; back on the window it asks again, so its list is laid out.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestLayout();
    }
}
