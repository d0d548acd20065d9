/*
 * Glide request listener for a bitmap load that either shows the failure text to the user or sends
 * the loaded bitmap to Android's print framework. The print job is named after the file name taken
 * from imagePath, and the PrintHelper stored as imageCache does the printing.
 */
package app.gallery.ui;

import android.graphics.Bitmap;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;

import extensions.AppSettings;
import extensions.PathUtils;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import androidx.print.PrintHelper;

public final class GlideImageLoadListener implements RequestListener<Bitmap> {
    public final TopViewPagerActivity activity;
    public final PrintHelper imageCache;
    public final String imagePath;

    public GlideImageLoadListener(TopViewPagerActivity activity, PrintHelper imageCache, String imagePath) {
        this.activity = activity;
        this.imageCache = imageCache;
        this.imagePath = imagePath;
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object obj, Target target, boolean isFirstResource) {
        String exceptionMessage;
        // A null error and an error with a null message both end as "", so showMessage always gets
        // a non-null string.
        if (error == null) {
            exceptionMessage = null;
        } else {
            exceptionMessage = error.getLocalizedMessage();
        }
        if (exceptionMessage == null) {
            exceptionMessage = "";
        }
        AppSettings.showMessage(1, this.activity, exceptionMessage);
        // Returning false lets Glide go on with its normal failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Bitmap obj, Object obj2, Target target, DataSource dataSource, boolean isFirstResource) {
        Bitmap artwork = (Bitmap) obj;
        String filename = PathUtils.getFilenameFromPath(this.imagePath);
        this.imageCache.printBitmap(filename, artwork);
        // Returning false leaves Glide to deliver the bitmap to the target as usual after the
        // print request.
        return false;
    }
}
