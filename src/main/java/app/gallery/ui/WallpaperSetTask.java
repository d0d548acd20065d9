/*
 * Glide target that sets the loaded bitmap as the device wallpaper, marks the activity result as
 * OK on success and then closes the activity.
 */
package app.gallery.ui;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;

import java.io.IOException;

public final class WallpaperSetTask extends com.bumptech.glide.request.target.SimpleTarget {
    public final TopMediaRecentActivity activity;

    public WallpaperSetTask(TopMediaRecentActivity topMediaRecentActivity) {
        this.activity = topMediaRecentActivity;
    }

    @Override
    public final void onResourceReady(Object obj, com.bumptech.glide.request.transition.Transition transition) {
        Bitmap bitmap = (Bitmap) obj;
        TopMediaRecentActivity topMediaRecentActivity = this.activity;
        try {
            WallpaperManager.getInstance(topMediaRecentActivity.getApplicationContext()).setBitmap(bitmap);
            // RESULT_OK (-1) is set only after setBitmap returns; an IOException skips it and is
            // swallowed, so the activity still finishes with whatever result it already had.
            topMediaRecentActivity.setResult(-1);
        } catch (IOException e) {
        }
        topMediaRecentActivity.finish();
    }
}
