// Stand-in for the Google VR SDK panorama widget (com.google.vr.sdk.widgets.pano.VrPanoramaView).
// It shows the panorama bitmap flat, fitted into the view.
package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.vr.sdk.widgets.common.VrWidgetView;

public final class VrPanoramaView extends VrWidgetView {
    // How the image is laid out; the flat stand-in reads none of it.
    public static final class Options {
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

    // Shows the bitmap flat.
    public void loadImageFromBitmap(Bitmap bitmap, Options options) {
        imageView.setImageBitmap(bitmap);
    }
}
