/*
 * One-argument callback that, given the new path as a String, rewrites the current medium's path
 * and name in place, then refreshes the show-all viewer's views.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;
import extensions.PathUtils;
import kotlin.Unit;
import models.MediaItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The shown file was renamed: the viewer reloads. */
public final class ShowAllActionCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final TopViewPagerShowAllActivity activity;
    public final String path;

    public ShowAllActionCallback(TopViewPagerShowAllActivity activity, String path) {
        super(1);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public Unit invoke(Object result) {
        // The shown item takes the new path and name.
        MediaItem medium = activity.getCurrentMedium();
        // A null medium or a result that is not a String leaves the item untouched, but
        // refreshViews still runs.
        if (medium != null && result instanceof String) {
            medium.path = (String) result;
            // The name is derived from the new path, so the two fields stay in agreement.
            medium.name = PathUtils.getFilenameFromPath(medium.path);
        }
        activity.refreshViews();
        return Unit.INSTANCE;
    }
}
