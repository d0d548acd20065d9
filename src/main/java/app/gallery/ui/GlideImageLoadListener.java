package app.gallery.ui;

import android.graphics.Bitmap;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;

import extensions.AppSettings;
import extensions.PathUtils;
import m2.g_2;
import n2.i_2;
import u1.a_2;
import w1.r_2;
import y0.b_2;

/**
 * Glide listener. On failure it toasts the error; on success it caches the bitmap under the file
 * name.
 */
public final class GlideImageLoadListener implements g_2<Bitmap> {
    public final TopViewPagerActivity activity;
    public final b_2 imageCache;
    public final String imagePath;

    public GlideImageLoadListener(TopViewPagerActivity activity, b_2 imageCache, String imagePath) {
        this.activity = activity;
        this.imageCache = imageCache;
        this.imagePath = imagePath;
    }

    @Override
    public final boolean m(r_2 error, Object obj, i_2 target) {
        String exceptionMessage;
        // A null error or a null message becomes an empty toast text.
        if (error == null) {
            exceptionMessage = null;
        } else {
            exceptionMessage = error.getLocalizedMessage();
        }
        if (exceptionMessage == null) {
            exceptionMessage = "";
        }
        AppSettings.toast(1, this.activity, exceptionMessage);
        // Returns false, so the failure is not marked as handled here.
        return false;
    }

    @Override
    public final void g(Object obj, Object obj2, i_2 target, a_2 dataSource) {
        Bitmap artwork = (Bitmap) obj;
        // The key is the file name only, so same-named files in different folders share one cache
        // entry.
        String filename = PathUtils.getFilenameFromPath(this.imagePath);
        this.imageCache.b(filename, artwork);
    }
}
