/*
 * Glide request listener for bitmap loads in the pager activity. A ready bitmap is passed to
 * PrintHelper.printBitmap, using the file name taken from the key path as the job name. A failure
 * shows the error text as a message on the activity.
 */
package app.gallery.ui;

import android.graphics.Bitmap;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;

import androidx.print.PrintHelper;
import extensions.AppSettings;
import extensions.PathUtils;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Bitmap> {
    public final TopViewPagerShowAllActivity activity;
    public final PrintHelper cache;
    public final String key;

    public ImageLoadListener(TopViewPagerShowAllActivity activity, PrintHelper cache, String key) {
        this.activity = activity;
        this.cache = cache;
        this.key = key;
    }

    @Override
    public final boolean onResourceReady(Bitmap result, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        String cacheKey = PathUtils.getFilenameFromPath(this.key);
        this.cache.printBitmap(cacheKey, (Bitmap) result);
        // Returning false lets Glide go on and deliver the bitmap to the target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target target, boolean isFirstResource) {
        // A null error, or one without a localized message, falls back to an empty string, so
        // showMessage always gets non-null text.
        String message = (error != null) ? error.getLocalizedMessage() : null;
        if (message == null) {
            message = "";
        }
        AppSettings.showMessage(1, this.activity, message);
        return false;
    }
}
