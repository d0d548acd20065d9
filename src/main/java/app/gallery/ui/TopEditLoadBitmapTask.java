/*
 * Loads the editor's image from activity.uri with Glide at the draw canvas's current size, fitted
 * inside those bounds, and hands the bitmap to the UI thread in an ActivityUpdateTask built with
 * 5. TopEditTask runs it through TaskRunner.runInBackground because the get call blocks until
 * decoding ends.
 */
package app.gallery.ui;

import android.graphics.Bitmap;
import android.graphics.Point;

import app.gallery.ActivityUpdateTask;

import extensions.AppSettings;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopEditActivity2;
import gallery.photogallery.lockgallery.bestgallery.views.TopEditorDrawCanvas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TopEditLoadBitmapTask extends Lambda implements Function0 {
    public final TopEditActivity2 activity;

    public TopEditLoadBitmapTask(TopEditActivity2 activity) {
        super(0);
        this.activity = activity;
    }

    @Override // Function0
    public final Object invoke() {
        int i = TopEditActivity2.classInit;
        TopEditActivity2 activity = this.activity;
        activity.getClass();
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        // Memory and disk caching are both off, so each load decodes the source again and no
        // earlier copy is reused.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().fitCenter().skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        try {
            // The canvas size is read at call time; fitCenter keeps the aspect ratio, so a
            // 4000x3000 photo for a 1000x500 canvas scales by 500/3000 and comes back about
            // 667x500.
            Bitmap bitmap = (Bitmap) com.bumptech.glide.Glide.with(activity.getApplicationContext()).asBitmap().load(activity.uri).apply(requestOptions).submit(((TopEditorDrawCanvas) activity.findCachedViewById(R.id.editor_draw_canvas)).getWidth(), ((TopEditorDrawCanvas) activity.findCachedViewById(R.id.editor_draw_canvas)).getHeight()).get();
            activity.runOnUiThread(new ActivityUpdateTask(5, activity, bitmap));
        } catch (Exception e2) {
            // Any load, decode or wait failure is shown as an error toast, and no bitmap reaches
            // the UI.
            AppSettings.showErrorToast(activity, e2);
        }
        return Unit.INSTANCE;
    }
}
