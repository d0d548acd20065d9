package app.gallery.ui;

import dialogs.RenameItemDialog;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;

/** Rename of the viewer's current file: the rename dialog opens; UpdateTitleCallback takes the new name. */
public final class RenameDialog {
    public final TopViewPagerOnePictureActivity activity;

    public RenameDialog(TopViewPagerOnePictureActivity activity) {
        this.activity = activity;
    }

    public void show() {
        String path = activity.getCurrentPath();
        new RenameItemDialog(activity, path, false, new UpdateTitleCallback(activity, path));
    }
}
