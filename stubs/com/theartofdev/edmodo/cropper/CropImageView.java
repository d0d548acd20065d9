// Stand-in for the image cropper view (com.theartofdev.edmodo.cropper.CropImageView).
// It shows a bitmap fitted into the view, keeps a crop rectangle (moved and resized by touch,
// optionally held to a fixed aspect ratio), rotates by quarter turns, flips, and crops.
// The callers use the names l (flipped horizontally), m (flipped vertically) and
// a(width, height, center, animate) (lay the image out again for the view size).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;

public final class CropImageView extends View {
    // Receives the result of getCroppedImageAsync on the main thread.
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static final class CropResult {
        private final Bitmap bitmap;
        private final Uri originalUri;
        private final Exception error;

        CropResult(Bitmap bitmap, Uri originalUri, Exception error) {
            this.bitmap = bitmap;
            this.originalUri = originalUri;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    // Longest side of a bitmap decoded from a uri.
    private static final int MAX_DECODE_SIZE = 2048;

    // Flipped horizontally / vertically, as seen on screen.
    public boolean l;
    public boolean m;

    private Bitmap bitmap;
    private Uri imageUri;
    private int rotation;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private OnCropImageCompleteListener cropImageCompleteListener;
    private boolean showCropOverlay = true;

    // Bitmap to view coordinates, and back.
    private final Matrix imageMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();
    // The crop rectangle in bitmap coordinates.
    private final RectF cropRect = new RectF();

    // Background results come back through the main thread.
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final float density;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Touch state: which edges are dragged, or the whole rectangle.
    private boolean dragLeft;
    private boolean dragTop;
    private boolean dragRight;
    private boolean dragBottom;
    private boolean dragMove;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        dimPaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        gridPaint.setColor(0x88FFFFFF);
        gridPaint.setStrokeWidth(density);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(4 * density);
    }

    // Shows the bitmap with no rotation or flip; the crop rectangle covers the image.
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageUri = null;
        rotation = 0;
        l = false;
        m = false;
        resetCropRect();
        a(getWidth(), getHeight(), true, false);
    }

    // Decodes the image off the main thread (scaled down, turned upright by its EXIF orientation)
    // and shows it.
    public void setImageUriAsync(Uri uri) {
        imageUri = uri;
        Context context = getContext();
        new Thread(() -> {
            Bitmap decoded = null;
            int degrees = 0;
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
                    options.inSampleSize *= 2;
                }
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    decoded = BitmapFactory.decodeStream(in, null, options);
                }
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    degrees = new ExifInterface(in).getRotationDegrees();
                }
            } catch (Exception ignored) {
                // An unreadable image leaves the view empty.
            }
            Bitmap loaded = decoded;
            int loadedRotation = degrees;
            mainHandler.post(() -> {
                if (uri.equals(imageUri)) {
                    setImageBitmap(loaded);
                    imageUri = uri;
                    rotateImage(loadedRotation);
                }
            });
        }).start();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropImageCompleteListener = listener;
    }

    // Holds the crop rectangle to x:y (width:height as shown) and fits it into the image.
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        fixedAspectRatio = true;
        resetCropRect();
        invalidate();
    }

    // Shows or hides the crop rectangle; while hidden it can't be dragged.
    public void setShowCropOverlay(boolean showCropOverlay) {
        this.showCropOverlay = showCropOverlay;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        if (fixedAspectRatio) {
            resetCropRect();
        }
        invalidate();
    }

    // Turns the image by the given degrees, rounded to quarter turns.
    public void rotateImage(int degrees) {
        int quarter = Math.round(degrees / 90f) * 90;
        // A turn with one flip on goes the other way on the bitmap.
        rotation = ((rotation + (l ^ m ? -quarter : quarter)) % 360 + 360) % 360;
        if (fixedAspectRatio) {
            resetCropRect();
        }
        a(getWidth(), getHeight(), true, false);
    }

    public int getRotatedDegrees() {
        return rotation;
    }

    public void setRotatedDegrees(int degrees) {
        rotation = degrees;
        a(getWidth(), getHeight(), true, false);
    }

    // The crop rectangle in bitmap coordinates.
    public Rect getCropRect() {
        Rect rect = new Rect();
        cropRect.round(rect);
        return rect;
    }

    public void setCropRect(Rect rect) {
        cropRect.set(rect);
        invalidate();
    }

    // Lays the image out for the given view size: centred, fitted inside a margin, turned and
    // flipped. There is no animation.
    public void a(int width, int height, boolean center, boolean animate) {
        imageMatrix.reset();
        if (bitmap != null && width > 0 && height > 0) {
            float margin = 16 * density;
            boolean sideways = rotation % 180 != 0;
            float shownWidth = sideways ? bitmap.getHeight() : bitmap.getWidth();
            float shownHeight = sideways ? bitmap.getWidth() : bitmap.getHeight();
            float scale = Math.min(Math.max(width - 2 * margin, 1) / shownWidth, Math.max(height - 2 * margin, 1) / shownHeight);
            imageMatrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            imageMatrix.postRotate(rotation);
            imageMatrix.postScale(l ? -scale : scale, m ? -scale : scale);
            imageMatrix.postTranslate(width / 2f, height / 2f);
        }
        imageMatrix.invert(inverseMatrix);
        invalidate();
    }

    // The crop rectangle of the image, turned and flipped as shown; null without an image.
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect rect = new Rect();
        cropRect.round(rect);
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (rect.isEmpty()) {
            return null;
        }
        Matrix orientation = new Matrix();
        orientation.postRotate(rotation);
        orientation.postScale(l ? -1 : 1, m ? -1 : 1);
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height(), orientation, true);
    }

    // Crops off the main thread and hands the result to the listener on the main thread.
    public void getCroppedImageAsync() {
        Uri uri = imageUri;
        new Thread(() -> {
            Bitmap cropped = null;
            Exception error = null;
            try {
                cropped = getCroppedImage();
                if (cropped == null) {
                    error = new IllegalStateException("No image to crop");
                }
            } catch (Exception | OutOfMemoryError e) {
                error = e instanceof Exception ? (Exception) e : new RuntimeException(e);
            }
            CropResult result = new CropResult(cropped, uri, error);
            mainHandler.post(() -> {
                if (cropImageCompleteListener != null) {
                    cropImageCompleteListener.onCropImageComplete(this, result);
                }
            });
        }).start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        a(w, h, true, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        if (!showCropOverlay) {
            return;
        }
        RectF crop = shownCropRect();
        // Dim the image outside the crop rectangle.
        RectF image = shownImageRect();
        canvas.drawRect(image.left, image.top, image.right, crop.top, dimPaint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, dimPaint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, dimPaint);
        // Rule-of-thirds lines, the border and the corner handles.
        for (int i = 1; i < 3; i++) {
            float x = crop.left + crop.width() * i / 3;
            float y = crop.top + crop.height() * i / 3;
            canvas.drawLine(x, crop.top, x, crop.bottom, gridPaint);
            canvas.drawLine(crop.left, y, crop.right, y, gridPaint);
        }
        canvas.drawRect(crop, borderPaint);
        float handle = 16 * density;
        float[][] corners = {{crop.left, crop.top, 1, 1}, {crop.right, crop.top, -1, 1},
                {crop.left, crop.bottom, 1, -1}, {crop.right, crop.bottom, -1, -1}};
        for (float[] c : corners) {
            canvas.drawLine(c[0], c[1], c[0] + c[2] * handle, c[1], handlePaint);
            canvas.drawLine(c[0], c[1], c[0], c[1] + c[3] * handle, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !showCropOverlay) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF crop = shownCropRect();
                float reach = 24 * density;
                boolean inRangeX = x > crop.left - reach && x < crop.right + reach;
                boolean inRangeY = y > crop.top - reach && y < crop.bottom + reach;
                dragLeft = inRangeY && Math.abs(x - crop.left) < reach;
                dragRight = inRangeY && !dragLeft && Math.abs(x - crop.right) < reach;
                dragTop = inRangeX && Math.abs(y - crop.top) < reach;
                dragBottom = inRangeX && !dragTop && Math.abs(y - crop.bottom) < reach;
                dragMove = !(dragLeft || dragRight || dragTop || dragBottom) && crop.contains(x, y);
                if (!dragMove && !(dragLeft || dragRight || dragTop || dragBottom)) {
                    return false;
                }
                lastX = x;
                lastY = y;
                // Keep a scrolling parent from taking the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                dragBy(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMove = dragLeft = dragTop = dragRight = dragBottom = false;
                return true;
            default:
                return true;
        }
    }

    // Moves the rectangle or its dragged edges; a change that would leave the image, get too small
    // or break the fixed aspect ratio is not taken.
    private void dragBy(float dx, float dy) {
        RectF image = shownImageRect();
        RectF crop = shownCropRect();
        if (dragMove) {
            dx = Math.max(image.left - crop.left, Math.min(image.right - crop.right, dx));
            dy = Math.max(image.top - crop.top, Math.min(image.bottom - crop.bottom, dy));
            crop.offset(dx, dy);
        } else {
            if (dragLeft) crop.left += dx;
            if (dragRight) crop.right += dx;
            if (dragTop) crop.top += dy;
            if (dragBottom) crop.bottom += dy;
            if (fixedAspectRatio) {
                float ratio = (float) aspectRatioX / aspectRatioY;
                boolean horizontal = dragLeft || dragRight;
                boolean vertical = dragTop || dragBottom;
                if (horizontal && !vertical) {
                    float h = crop.width() / ratio;
                    float cy = crop.centerY();
                    crop.top = cy - h / 2;
                    crop.bottom = cy + h / 2;
                } else if (vertical && !horizontal) {
                    float w = crop.height() * ratio;
                    float cx = crop.centerX();
                    crop.left = cx - w / 2;
                    crop.right = cx + w / 2;
                } else {
                    // A corner: the height follows the width, away from the opposite corner.
                    float h = crop.width() / ratio;
                    if (dragTop) {
                        crop.top = crop.bottom - h;
                    } else {
                        crop.bottom = crop.top + h;
                    }
                }
            }
            float min = Math.min(48 * density, Math.min(image.width(), image.height()));
            float slack = 0.5f;
            if (crop.width() < min - slack || crop.height() < min - slack
                    || crop.left < image.left - slack || crop.top < image.top - slack
                    || crop.right > image.right + slack || crop.bottom > image.bottom + slack) {
                return;
            }
            crop.intersect(image);
        }
        inverseMatrix.mapRect(cropRect, crop);
        invalidate();
    }

    // The image as shown, in view coordinates.
    private RectF shownImageRect() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(rect);
        return rect;
    }

    private RectF shownCropRect() {
        RectF rect = new RectF();
        imageMatrix.mapRect(rect, cropRect);
        return rect;
    }

    // The whole image, or with a fixed aspect ratio the largest centred rectangle of that ratio
    // (as shown, so width and height swap for a quarter turn).
    private void resetCropRect() {
        if (bitmap == null) {
            cropRect.setEmpty();
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (fixedAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (rotation % 180 != 0) {
                ratio = 1 / ratio;
            }
            float w = Math.min(width, height * ratio);
            float h = w / ratio;
            cropRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        } else {
            cropRect.set(0, 0, width, height);
        }
    }
}
