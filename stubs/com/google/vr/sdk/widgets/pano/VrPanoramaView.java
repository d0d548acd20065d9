// Stand-in for the Google VR SDK panorama widget (com.google.vr.sdk.widgets.pano.VrPanoramaView).
// It shows the panorama bitmap flat, fitted into the view; a stereo over-under image shows its top
// (left-eye) half.
package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.vr.sdk.widgets.common.VrWidgetView;

public final class VrPanoramaView extends VrWidgetView {
    // How the image is laid out, numbered as in the SDK.
    public static final class Options {
        public static final int TYPE_MONO = 1;
        public static final int TYPE_STEREO_OVER_UNDER = 2;

        public int inputType = TYPE_MONO;
    }

    private final ImageView imageView;

    public VrPanoramaView(Context context) {
        this(context, null);
    }

    public VrPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEventListener(VrPanoramaEventListener eventListener) {
        super.setEventListener(eventListener);
    }

    // Shows the bitmap and reports success, or reports an error for a missing bitmap.
    public void loadImageFromBitmap(Bitmap bitmap, Options options) {
        if (bitmap == null) {
            if (eventListener != null) {
                eventListener.onLoadError("No image");
            }
            return;
        }
        Bitmap shown = bitmap;
        if (options != null && options.inputType == Options.TYPE_STEREO_OVER_UNDER && bitmap.getHeight() > 1) {
            shown = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight() / 2);
        }
        imageView.setImageBitmap(shown);
        if (eventListener != null) {
            eventListener.onLoadSuccess();
        }
    }
}
