/*
 * No-argument completion that posts a pager reload onto the viewer's UI thread, so it may be
 * invoked from a background thread. RecentSaveDone reuses it unchanged.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.MediaViewerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The edited image was saved: the viewer reloads its pages. */
public class SaveFileCallback extends Lambda<Unit> implements Function0<Unit> {
    public final MediaViewerActivity activity;

    public SaveFileCallback(MediaViewerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // refreshViewPager(false) runs later on the UI thread, after invoke has already returned.
        activity.runOnUiThread(() -> activity.refreshViewPager(false));
        return Unit.INSTANCE;
    }
}
