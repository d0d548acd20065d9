package app.gallery.ui;

import dialogs.RenameItemDialog;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Rename of the viewer's current file: the rename dialog opens; a rename reloads the viewer on the new name. */
public final class RenameDialogSingle extends Lambda<Unit> implements Function0<Unit> {
    public final TopViewPagerActivity activity;

    public RenameDialogSingle(TopViewPagerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        new RenameItemDialog(activity, activity.getCurrentPath(), false, newPath -> {
            // The viewer reopens on the renamed file, so the title follows.
            activity.path = newPath;
            activity.refreshViewPager(true);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
