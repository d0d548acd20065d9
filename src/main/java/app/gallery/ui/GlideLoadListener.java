/*
 * Glide request listener for a bitmap load. On success it hands the bitmap to a PrintHelper under
 * the file's name; on failure it shows the error text to the user.
 */
package app.gallery.ui;

import android.graphics.Bitmap;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

import androidx.print.PrintHelper;
import extensions.AppSettings;
import extensions.PathUtils;

public final class GlideLoadListener implements com.bumptech.glide.request.RequestListener<Bitmap> {
    public final TopViewPagerRecentActivity activity;
    public final PrintHelper callback;
    public final String path;

    public GlideLoadListener(TopViewPagerRecentActivity topViewPagerRecentActivity, PrintHelper imageCache, String str) {
        this.activity = topViewPagerRecentActivity;
        this.callback = imageCache;
        this.path = str;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException loadError, Object obj, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        String localizedMessage;
        // A null exception, or one with no localized message, yields an empty string, so
        // showMessage always gets non-null text.
        if (loadError != null) {
            localizedMessage = loadError.getLocalizedMessage();
        } else {
            localizedMessage = null;
        }
        if (localizedMessage == null) {
            localizedMessage = "";
        }
        AppSettings.showMessage(1, this.activity, localizedMessage);
        // Returning false lets Glide carry on with its normal failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Bitmap obj, Object obj2, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) obj;
        // The print job is named after the file name taken from path.
        this.callback.printBitmap(PathUtils.getFilenameFromPath(this.path), bitmap);
        // Returning false lets Glide still deliver the bitmap to its target.
        return false;
    }
}
