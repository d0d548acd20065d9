/*
 * Closes its media screen once the bin is emptied; MediaRestoreAllCallback reuses it unchanged.
 */
package actions;

import gallery.photogallery.lockgallery.bestgallery.activities.MediaGridActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The recycle bin was emptied: its media screen closes. */
public class MediaEmptyBinCallback extends Lambda<Unit> implements Function0<Unit> {
    public final MediaGridActivity activity;

    public MediaEmptyBinCallback(MediaGridActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // finish is posted to the UI thread, so the callback may be invoked from any thread.
        activity.runOnUiThread(() -> activity.finish());
        return Unit.INSTANCE;
    }
}
