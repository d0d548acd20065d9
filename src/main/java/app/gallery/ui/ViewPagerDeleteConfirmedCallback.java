/*
 * Wraps the viewer's delete-confirmation dialog result as a one-argument Kotlin function that
 * calls the activity's deleteConfirmed unless the dialog passed an explicit false.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.MediaViewerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Deletion confirmed in the viewer's dialog: the current file is deleted. */
public class ViewPagerDeleteConfirmedCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final MediaViewerActivity activity;

    public ViewPagerDeleteConfirmedCallback(MediaViewerActivity activity) {
        // The 1 is the function's arity, matching invoke's single argument.
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object result) {
        // Only Boolean.FALSE cancels; null, Boolean.TRUE or any other object counts as confirmed.
        if (!Boolean.FALSE.equals(result)) {
            activity.deleteConfirmed();
        }
        return Unit.INSTANCE;
    }
}
