package actions;

import dialogs.RenameItemDialog;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;
import kotlin.Unit;

/** Rename of the recent viewer's current file: the rename dialog opens; a rename reloads the viewer. */
public final class RenameAction implements Runnable {
    public final TopViewPagerRecentActivity activity;

    public RenameAction(TopViewPagerRecentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new RenameItemDialog(activity, activity.getCurrentPath(), false, newPath -> {
            // The viewer reopens on the renamed file.
            activity.path = newPath;
            activity.refreshViewPager(true);
            return Unit.INSTANCE;
        });
    }
}
