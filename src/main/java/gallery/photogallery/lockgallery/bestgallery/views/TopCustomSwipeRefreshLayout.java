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
}
