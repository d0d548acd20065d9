package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Delete button of the show-all viewer: the current file is deleted once its path is writable. */
public final class ViewerDelete extends Lambda<Unit> implements Function0<Unit> {
    public final TopViewPagerShowAllActivity activity;

    public ViewerDelete(TopViewPagerShowAllActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // With access to the current path, ShowAllDeleteTask lets the viewer delete it.
        activity.handlePathAccess(activity.getCurrentPath(), new ShowAllDeleteTask(activity));
        return Unit.INSTANCE;
    }
}
