package app.gallery.ui;

import android.graphics.Bitmap;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

import cache.ImageCache;
import extensions.AppSettings;
import extensions.PathUtils;

public final class GlideLoadListener implements m2.g_2<Bitmap> {
    public final TopViewPagerRecentActivity activity;
    public final ImageCache callback;
    public final String path;

    public GlideLoadListener(TopViewPagerRecentActivity topViewPagerRecentActivity, ImageCache imageCache, String str) {
        this.activity = topViewPagerRecentActivity;
        this.callback = imageCache;
        this.path = str;
    }

    @Override
    public final boolean m(w1.r_2 loadError, Object obj, n2.i_2 target) {
        String localizedMessage;
        // A null error and a null message both become "", so showMessage always gets non-null
        // text.
        if (loadError != null) {
            localizedMessage = loadError.getLocalizedMessage();
        } else {
            localizedMessage = null;
        }
        if (localizedMessage == null) {
            localizedMessage = "";
        }
        AppSettings.showMessage(1, this.activity, localizedMessage);
        return false;
    }

    @Override
    public final void g(Object obj, Object obj2, n2.i_2 target, u1.a_2 dataSource) {
        Bitmap bitmap = (Bitmap) obj;
        // The cache key is the file name only, so /a/x.jpg and /b/x.jpg share one entry and the
        // later load replaces the earlier.
        this.callback.put(PathUtils.getFilenameFromPath(this.path), bitmap);
    }
}
