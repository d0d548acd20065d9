/*
 * Keeps each finished stroke in mPaths with the colour and width it was drawn with, and keeps the
 * stroke in progress in current. onTouchEvent builds the current path from down, move and up
 * events; on up it stores the path and starts a new one. onDraw paints the centred background,
 * every stored stroke and then the current path. drawStrokesOn replays the stored strokes onto a
 * full-size copy of an image, so backgroundBitmap must be set whenever strokes exist.
 */
package gallery.photogallery.lockgallery.bestgallery.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import models.DrawItem;

/** Editor canvas: draws the background bitmap, then the finger paths in the current colour and width. */
public final class TopEditorDrawCanvas extends View {
    /**
     * Insertion order is kept, so strokes are drawn oldest first and later strokes cover earlier
     * ones; each key is a distinct Path object.
     */
    public final LinkedHashMap<Path, DrawItem> mPaths = new LinkedHashMap<>();
    public Bitmap backgroundBitmap;
    public int color = Color.RED;
    public float brushSize = 20f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path current = new Path();

    public TopEditorDrawCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundBitmap != null) {
            // The bitmap is centred without scaling; one larger than the view gets negative
            // offsets and is cropped evenly on both sides.
            canvas.drawBitmap(backgroundBitmap, (getWidth() - backgroundBitmap.getWidth()) / 2f,
                    (getHeight() - backgroundBitmap.getHeight()) / 2f, null);
        }
        drawStrokes(canvas);
        // The stroke in progress uses the present colour and width, so changing either mid-stroke
        // changes it, while stored strokes keep their own values.
        paint.setColor(color);
        paint.setStrokeWidth(brushSize);
        canvas.drawPath(current, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // getAction is not masked, so secondary-pointer events fall to default and are not
        // consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current.reset();
                current.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                current.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // The finished path is kept with its paint so undo can drop it.
                current.lineTo(x, y);
                mPaths.put(current, new DrawItem(color, brushSize));
                // A new Path is needed because the stored one is now a map key; resetting that
                // path would erase the saved stroke.
                current = new Path();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void drawStrokes(Canvas canvas) {
        for (Map.Entry<Path, DrawItem> entry : mPaths.entrySet()) {
            paint.setColor(entry.getValue().color);
            paint.setStrokeWidth(entry.getValue().strokeWidth);
            canvas.drawPath(entry.getKey(), paint);
        }
    }

    /** A copy of image (which the background shows scaled) with the drawn paths on it at its size; image itself without paths. */
    public final Bitmap drawStrokesOn(Bitmap image) {
        // Without strokes the same bitmap object comes back, not a copy.
        if (mPaths.isEmpty()) {
            return image;
        }
        // copy with mutable true gives a bitmap the canvas can draw on.
        Bitmap bitmap = image.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        // Maps view coordinates to image pixels: with a 500-wide background in a 600-wide view and
        // a 2000-wide image, the scale is 4 and the shift is -50, so a stroke at view x 300 lands
        // at (300-50)*4 = 1000, the image's centre.
        canvas.scale((float) image.getWidth() / backgroundBitmap.getWidth(), (float) image.getHeight() / backgroundBitmap.getHeight());
        canvas.translate((backgroundBitmap.getWidth() - getWidth()) / 2f, (backgroundBitmap.getHeight() - getHeight()) / 2f);
        drawStrokes(canvas);
        return bitmap;
    }
}
