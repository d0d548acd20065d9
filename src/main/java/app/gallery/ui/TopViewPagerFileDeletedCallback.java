/*
 * One-argument callback run after a delete. It acts only on a Boolean.TRUE result, and then
 * finishes the single-picture viewer if the remaining list is empty. Unlike ShowAllCallback, it
 * makes no media DAO call.
 */
package app.gallery.ui;

import java.util.ArrayList;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;
import models.MediaFile;
import models.MediaItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** A viewed file was deleted (its media row went with it): with nothing left the viewer closes. */
public final class TopViewPagerFileDeletedCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final TopViewPagerOnePictureActivity activity;
    public final MediaFile file;
    public final ArrayList<MediaItem> remaining;

    public TopViewPagerFileDeletedCallback(TopViewPagerOnePictureActivity activity, MediaFile file, ArrayList<MediaItem> remaining) {
        super(1);
        this.activity = activity;
        this.file = file;
        this.remaining = remaining;
    }

    @Override
    public Unit invoke(Object result) {
        if (Boolean.TRUE.equals(result)) {
            // A non-empty list, or any result other than Boolean.TRUE, leaves the viewer open with
            // no other change here.
            if (remaining.isEmpty()) {
                activity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
