package gallery.photogallery.lockgallery.bestgallery.library.gestures;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** Viewer image that pinch-zooms (1x to 8x) around the fingers; zoomed out it fits the view. */
public final class TopGestureImageView extends AppCompatImageView {
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public TopGestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The view is scaled around the fingers' focus point.
                scale = Math.max(1f, Math.min(8f, scale * d.getScaleFactor()));
                setPivotX(d.getFocusX());
                setPivotY(d.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return super.onTouchEvent(event) || detector.isInProgress() || scale > 1f;
    }
}
