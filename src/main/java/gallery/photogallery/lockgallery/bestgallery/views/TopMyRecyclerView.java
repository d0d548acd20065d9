package gallery.photogallery.lockgallery.bestgallery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's media and folder grid. A set edge listener hears when the list is over-scrolled at its
 * end (next page) or its start (previous page); the media grid uses it to change its column count.
 */
public final class TopMyRecyclerView extends RecyclerView {
    public OnEdgeScrollListener edgeScrollListener;
    private float edgeStartY;
    private boolean edgeReported;

    public TopMyRecyclerView(Context context) {
        super(context);
    }

    public TopMyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setEdgeScrollListener(OnEdgeScrollListener listener) {
        this.edgeScrollListener = listener;
    }

    // A drag that pushes on past an edge (up at the end, down at the start) reports that edge, once per gesture,
    // also when the list can't scroll. The push is measured from where the list last moved with the finger.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            edgeStartY = event.getY();
            edgeReported = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && edgeScrollListener != null && !edgeReported) {
            float dy = event.getY() - edgeStartY;
            if (canScrollVertically(dy < 0 ? 1 : -1)) {
                edgeStartY = event.getY();
            } else if (Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                edgeReported = true;
                if (dy < 0) {
                    edgeScrollListener.onNextPage();
                } else {
                    edgeScrollListener.onPreviousPage();
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public interface OnEdgeScrollListener {
        void onNextPage();

        void onPreviousPage();
    }
}
