package app.gallery.ui;

import android.graphics.Bitmap;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;

import caches.ImageCache;
import helpers.AppSettings;
import helpers.PathUtils;
import imageerror.LoadError;
import imageload.ImageRequestListener;
import imagesource.DataSourceInfo;
import imagetarget.DataTarget;

public final class ImageLoadListener implements ImageRequestListener<Bitmap> {
    public final TopViewPagerShowAllActivity activity;
    public final ImageCache cache;
    public final String key;

    public ImageLoadListener(TopViewPagerShowAllActivity activity, ImageCache cache, String key) {
        this.activity = activity;
        this.cache = cache;
        this.key = key;
    }

    @Override
    public final void onResourceReady(Object result, Object model, DataTarget target, DataSourceInfo dataSource) {
        // The bitmap is stored under the converted key, so lookups must pass the same path through
        // toCacheKey.
        String cacheKey = PathUtils.toCacheKey(this.key);
        this.cache.put(cacheKey, (Bitmap) result);
    }

    @Override
    public final boolean onLoadFailed(LoadError error, Object model, DataTarget target) {
        // A null error or a null message is shown as an empty string.
        String message = (error != null) ? error.getLocalizedMessage() : null;
        if (message == null) {
            message = "";
        }
        AppSettings.showMessage(1, this.activity, message);
        return false;
    }
}
