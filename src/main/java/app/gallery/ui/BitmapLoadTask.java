/*
 * Decodes the editor activity's uri to a full-size bitmap, stores it in the FilterPreview's
 * bitmapHolder, and hands it to applyBitmap together with callback.first. The load blocks the
 * calling thread, so invoke belongs off the main thread. If memory runs out, a red toast is shown
 * instead. Either way the task returns Unit.
 */
package app.gallery.ui;

import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import kotlin.Unit;
import base.ValuePair;
import functions.Function0;
import gallery.photogallery.lockgallery.bestgallery.activities.TopEditActivity2;
import extensions.AppSettings;
import models.FilterPreview;
import runtime.KotlinIntrinsics;
import runtime.KotlinLambda;

public final class BitmapLoadTask extends KotlinLambda implements Function0 {
    public final TopEditActivity2 activity;
    public final FilterPreview bitmapRef;
    /**
     * Only its first element is read, as the string passed on to applyBitmap.
     */
    public final ValuePair<String, Boolean> callback;

    public BitmapLoadTask(TopEditActivity2 activity, FilterPreview bitmapRef, ValuePair<String, Boolean> callback) {
        super(0);
        this.activity = activity;
        this.bitmapRef = bitmapRef;
        this.callback = callback;
    }
    @Override
    public final Object invoke() {
        TopEditActivity2 topEditActivity2 = this.activity;
        try {
            // Both sizes at Integer.MIN_VALUE ask Glide for the source's original dimensions with
            // no downscaling. get() blocks until decoding finishes or fails.
            Bitmap bitmap = (Bitmap) Glide.with(topEditActivity2.getApplicationContext()).asBitmap().load(topEditActivity2.uri).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            // Written to the shared holder first, so the preview object carries the same bitmap
            // that applyBitmap receives.
            this.bitmapRef.bitmapHolder.set(bitmap);
            KotlinIntrinsics.checkNotNullValue(bitmap, "originalBitmap");
            topEditActivity2.applyBitmap(bitmap, this.callback.first, false);
        } catch (java.util.concurrent.ExecutionException | InterruptedException e) {
            // A failed load ends the task as the unchecked Kotlin call did.
            throw new RuntimeException(e);
        } catch (OutOfMemoryError unused) {
            // Decoding at original size can exhaust memory on large images. The error is caught so
            // the task ends with a red toast instead of a crash.
            String string = topEditActivity2.getString(gallery.photogallery.lockgallery.bestgallery.R.string.out_of_memory_error);
            KotlinIntrinsics.checkNotNullValue(string, "getString(R.string.out_of_memory_error)");
            AppSettings.showToast(topEditActivity2, string, null, ContextCompat.getDrawable(topEditActivity2, gallery.photogallery.lockgallery.bestgallery.R.drawable.bg_toast_red), false);
        }
        return Unit.INSTANCE;
    }
}
