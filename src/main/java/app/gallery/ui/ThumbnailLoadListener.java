/*
 * Glide listener for a bitmap load. On failure it shows the error text through
 * AppSettings.showMessage. On success it sends the bitmap to a PrintHelper, titled by the source
 * file name. Both methods return false, so Glide still passes the result to its target.
 */
package app.gallery.ui;

import android.graphics.Bitmap;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;

import extensions.AppSettings;
import extensions.PathUtils;

public final class ThumbnailLoadListener implements com.bumptech.glide.request.RequestListener<Bitmap> {
    public final android.app.Activity activity;
    public final androidx.print.PrintHelper cache;
    public final String path;

    public ThumbnailLoadListener(android.app.Activity topViewPagerOnePictureActivity, androidx.print.PrintHelper cache, String path) {
        this.activity = topViewPagerOnePictureActivity;
        this.cache = cache;
        this.path = path;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException error, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        // A null exception, or one without a message, becomes an empty message rather than null.
        String localizedMessage = error != null ? error.getLocalizedMessage() : null;
        String message = localizedMessage == null ? "" : localizedMessage;
        AppSettings.showMessage(1, this.activity, message);
        // Returning false leaves the failure to Glide's normal handling as well.
        return false;
    }

    @Override
    public final boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        // The file name names the print job; cache is the print helper, which keeps no entries.
        String key = PathUtils.getFilenameFromPath(this.path);
        this.cache.printBitmap(key, bitmap);
        // Returning false lets the target receive the bitmap as usual in addition to printing.
        return false;
    }
}
