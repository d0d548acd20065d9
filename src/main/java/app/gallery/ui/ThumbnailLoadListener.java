package app.gallery.ui;

import android.graphics.Bitmap;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;

import extensions.AppSettings;
import extensions.PathUtils;

public final class ThumbnailLoadListener implements m2.g_2<Bitmap> {
    public final TopViewPagerOnePictureActivity activity;
    public final y0.b_2 cache;
    public final String path;

    public ThumbnailLoadListener(TopViewPagerOnePictureActivity topViewPagerOnePictureActivity, y0.b_2 cache, String path) {
        this.activity = topViewPagerOnePictureActivity;
        this.cache = cache;
        this.path = path;
    }

    @Override
    public final boolean m(w1.r_2 error, Object model, n2.i_2 target) {
        // A null error or a null message falls back to an empty string for the toast.
        String localizedMessage = error != null ? error.getLocalizedMessage() : null;
        String message = localizedMessage == null ? "" : localizedMessage;
        AppSettings.showToast(1, this.activity, message);
        return false;
    }

    @Override
    public final void g(Object resource, Object model, n2.i_2 target, u1.a_2 dataSource) {
        Bitmap bitmap = (Bitmap) resource;
        // The cache key is the file name alone, so paths differing only in folder share one entry.
        String key = PathUtils.getFilename(this.path);
        this.cache.b(key, bitmap);
    }
}
