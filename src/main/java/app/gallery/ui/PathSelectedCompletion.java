/*
 * One-argument callback bound to the single-picture viewer and two paths: when invoked it ignores
 * its argument and asks the activity to refresh its pager with false; the paths it holds are not
 * read by invoke.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Access to the chosen folder granted: the viewer reloads with the file at its new place. */
public final class PathSelectedCompletion extends Lambda<Unit> implements Function1<Object, Unit> {
    public final TopViewPagerOnePictureActivity activity;
    public final String originalPath;
    public final String selectedPath;

    public PathSelectedCompletion(TopViewPagerOnePictureActivity activity, String originalPath, String selectedPath) {
        super(1);
        this.activity = activity;
        this.originalPath = originalPath;
        this.selectedPath = selectedPath;
    }

    @Override
    public Unit invoke(Object result) {
        // The refresh runs on the invoking thread; nothing here posts it to the UI thread.
        activity.refreshViewPager(false);
        return Unit.INSTANCE;
    }
}
