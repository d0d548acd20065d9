/*
 * Builds three children in code: a thin track along the end edge, a grey handle at the top and a
 * hidden jump button at the bottom. When the scroller is attached, it finds the first RecyclerView
 * among its siblings and registers FastScrollListener on it to receive the list's scroll events.
 * Touching the handle moves it and scrolls the list, and isDragging and isHandleTouched mark an
 * active drag. The host calls onHostPaused to end a drag and onHostResumed to reload
 * manualScrollOffset from the list.
 */
package gallery.photogallery.lockgallery.bestgallery.library.recyclerviewfastscroller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.scroll.FastScrollListener;

/**
 * Fast scroller placed over a RecyclerView (its sibling in the layout): a track with a draggable
 * handle that follows the list (FastScrollListener) and scrolls it when dragged, plus a button
 * that jumps to the list's start.
 */
public class TopRecyclerViewFastScroller extends FrameLayout {
    public final View trackView;
    public final ImageView handleImageView;
    public final ImageView jumpButton;
    public RecyclerView recyclerView;
    public final FastScrollListener scrollListener;
    public boolean isDragging;
    public boolean isHandleTouched;
    /** Offset summed from scroll events, used when the position is calculated by hand. */
    public int manualScrollOffset;
    public boolean calculateScrollPositionManually;

    public TopRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density is truncated to an int, so at density 2.75 dp is 2 and the track is 8 px wide;
        // below 1.0 dp becomes 0 and every fixed size here becomes zero.
        int dp = (int) getResources().getDisplayMetrics().density;
        trackView = new View(context);
        addView(trackView, new LayoutParams(4 * dp, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        handleImageView = new ImageView(context);
        handleImageView.setBackgroundColor(Color.GRAY);
        addView(handleImageView, new LayoutParams(8 * dp, 48 * dp, Gravity.END | Gravity.TOP));
        jumpButton = new ImageView(context);
        jumpButton.setImageResource(android.R.drawable.arrow_up_float);
        jumpButton.setVisibility(View.GONE);
        addView(jumpButton, new LayoutParams(40 * dp, 40 * dp, Gravity.END | Gravity.BOTTOM));
        scrollListener = new FastScrollListener(this);
        handleImageView.setOnTouchListener(this::onHandleTouch);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The search runs only while recyclerView is unset, so attaching again does not register
        // the scroll listener a second time. With no RecyclerView sibling the field stays null,
        // and dragging then only moves the handle.
        if (recyclerView == null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof RecyclerView) {
                    recyclerView = (RecyclerView) parent.getChildAt(i);
                    recyclerView.addOnScrollListener(scrollListener);
                    // Only the first RecyclerView sibling is used.
                    break;
                }
            }
        }
    }

    /** Dragging the handle scrolls the list to the same fraction of its length. */
    private boolean onHandleTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down claims the gesture, so the move and up events come to
                // this listener.
                isDragging = true;
                isHandleTouched = true;
                return true;
            case MotionEvent.ACTION_MOVE: {
                // rawY minus this view's top on screen gives the finger's y inside the scroller;
                // subtracting half the handle's length centres the handle on the finger.
                float top = event.getRawY() - getLocationOnScreenY() - getHandleLength(this) / 2f;
                // The clamp keeps the handle inside the view; for example, a height of 1000 with a
                // 48 px handle allows a top from 0 to 952.
                top = Math.max(0f, Math.min(top, getHeight() - getHandleLength(this)));
                moveHandleTo(top);
                if (recyclerView != null && recyclerView.getAdapter() != null) {
                    int count = recyclerView.getAdapter().getItemCount();
                    // Math.max(1f, ...) prevents division by zero when the view is no taller than
                    // the handle. With 200 items, a top of 476 of 952 gives 0.5 and position 100;
                    // a top of 952 gives 200, which the min caps at 199.
                    float fraction = top / Math.max(1f, getHeight() - getHandleLength(this));
                    recyclerView.scrollToPosition(Math.min(count - 1, (int) (fraction * count)));
                }
                return true;
            }
            // Up, cancel and every other action end the drag.
            default:
                isDragging = false;
                isHandleTouched = false;
                return true;
        }
    }

    /**
     * Screen-space y of this view, in the same coordinates as getRawY.
     */
    private int getLocationOnScreenY() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return location[1];
    }

    public final boolean getCalculateScrollPositionManually() {
        return calculateScrollPositionManually;
    }

    /** The list's content height as computed by the list itself. */
    public final int getFullContentHeight() {
        // Returns 0 until a list has been found.
        return recyclerView == null ? 0 : recyclerView.computeVerticalScrollRange();
    }

    public final View jumpButton() {
        return jumpButton;
    }

    public final void moveHandleTo(float top) {
        handleImageView.setY(top);
    }

    public final void setScrollVertically(boolean vertically) {
        setVisibility(vertically ? View.VISIBLE : View.GONE);
    }

    /** The host screen paused: a drag in progress ends. */
    public final void onHostPaused() {
        isDragging = false;
        isHandleTouched = false;
    }

    /** The host screen resumed: the handle is placed for the list's current offset. */
    public final void onHostResumed() {
        if (recyclerView != null) {
            // Reloads manualScrollOffset from the list's current offset; without a list the old
            // value stays.
            manualScrollOffset = recyclerView.computeVerticalScrollOffset();
        }
    }

    public static void setViewActive(View view, boolean active) {
        // Inactive views stay visible at half opacity instead of being hidden.
        view.setAlpha(active ? 1f : 0.5f);
    }

    public static int getHandleLength(TopRecyclerViewFastScroller scroller) {
        // This is the measured height, so it is 0 before the first layout, and the drag range is
        // then the full view height.
        return scroller.handleImageView.getHeight();
    }
}
