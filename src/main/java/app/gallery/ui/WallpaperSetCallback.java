/*
 * Glide target that receives a loaded bitmap, sets it as the device wallpaper and then closes the
 * media activity. Result code -1, Activity.RESULT_OK, is set only when WallpaperManager.setBitmap
 * succeeds; after an IOException the activity still finishes, but without that result.
 */
package app.gallery.ui;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;

import java.io.IOException;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class WallpaperSetCallback extends SimpleTarget {
    public final TopMediaActivity activity;

    public WallpaperSetCallback(TopMediaActivity activity) {
        this.activity = activity;
    }

    @Override // n2.i_2
    public final void onResourceReady(Object obj, Transition transition) {
        Bitmap bitmap = (Bitmap) obj;
        TopMediaActivity activity = this.activity;
        try {
            WallpaperManager.getInstance(activity.getApplicationContext()).setBitmap(bitmap);
            activity.setResult(-1);
        } catch (IOException e) {
        }
        activity.finish();
    }
}
