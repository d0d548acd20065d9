package gallery.photogallery.lockgallery.bestgallery.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's media and folder grid. A set edge listener hears when the list is over-scrolled at its
 * end (next page) or its start (previous page); the media grid uses it to change its column count.
 */
public final class TopMyRecyclerView extends RecyclerView {
    public OnEdgeScrollListener edgeScrollListener;

    public TopMyRecyclerView(Context context) {
        super(context);
    }

    public TopMyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setEdgeScrollListener(OnEdgeScrollListener listener) {
        this.edgeScrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A drag that cannot move the list further reports the edge it hit.
        if (state == SCROLL_STATE_IDLE || this.edgeScrollListener == null) {
            return;
        }
        if (!canScrollVertically(1) && !canScrollVertically(-1)) {
            return;
        }
        if (!canScrollVertically(1)) {
            this.edgeScrollListener.onNextPage();
        } else if (!canScrollVertically(-1)) {
            this.edgeScrollListener.onPreviousPage();
        }
    }

    public interface OnEdgeScrollListener {
        void onNextPage();

        void onPreviousPage();
    }
}
