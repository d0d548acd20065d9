package app.gallery.ui;

import dialogs.RenameItemDialog;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;
import kotlin.Unit;

/** Rename of the viewer's current file: the rename dialog opens; a rename reloads the viewer. */
public final class RenameDialog {
    public final TopViewPagerOnePictureActivity activity;

    public RenameDialog(TopViewPagerOnePictureActivity activity) {
        this.activity = activity;
    }

    public void show() {
        new RenameItemDialog(activity, activity.getCurrentPath(), false, newPath -> {
            activity.refreshViewPager(false);
            return Unit.INSTANCE;
        });
    }
}
