/*
 * Decides how deleting the current item in the recent-media pager proceeds. With
 * delete-without-confirmation on, or with either skip-confirmation flag set, it calls
 * deleteConfirmed at once; otherwise it builds a message naming the file and its size and shows a
 * ConfirmationDialog. If there is no current item, the dialog path ends with neither dialog nor
 * deletion.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

import java.util.Arrays;

import dialogs.ConfirmationDialog;
import extensions.AppSettings;
import extensions.PathUtils;
import kotlin.Unit;
import models.MediaItem;
import kotlin.jvm.functions.Function0;
import t7.h_2;
import kotlin.jvm.internal.Lambda;

public final class TopViewPagerRecentDeleteTask extends Lambda implements Function0 {
    public final TopViewPagerRecentActivity activity;

    public TopViewPagerRecentDeleteTask(TopViewPagerRecentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // Function0
    public final Object invoke() {
        if (AppSettings.getConfig(this.activity).deleteWithoutConfirmation()) {
            TopViewPagerRecentActivity activity = this.activity;
            activity.deleteConfirmed();
        } else if (!AppSettings.getConfig(this.activity).skipDeleteConfirmation() && !AppSettings.getConfig(this.activity).tempSkipDeleteConfirmation()) {
            int i = TopViewPagerRecentActivity.classInit;
            MediaItem MediaItem = this.activity.getCurrentMedium();
            if (MediaItem != null) {
                TopViewPagerRecentActivity topViewPagerRecentActivity = this.activity;
                String str2 = PathUtils.formatSize(MediaItem.toFileDirItem().getSize(topViewPagerRecentActivity, true));
                String str3 = "\"" + PathUtils.getFilenameFromPath(this.activity.getCurrentPath()) + "\"";
                // For a.jpg with a formatted size of 1.2 MB this gives "a.jpg" (1.2 MB), with the
                // double quotes included.
                String string = str3 + " (" + str2 + ")";
                int baseString;
                // The move-to-recycle-bin wording is used only when the recycle bin is enabled and
                // the item is not already in it; deleting from inside the bin, or with the bin
                // off, uses the plain deletion text.
                if (AppSettings.getConfig(topViewPagerRecentActivity).useRecycleBin()) {
                    TopViewPagerRecentActivity self = this.activity;
                    MediaItem mediaItem1 = self.getCurrentMedium();
                    h_2.b(mediaItem1);
                    if (!mediaItem1.isInRecycleBin()) {
                        baseString = R.string.move_to_recycle_bin_confirmation;
                    } else {
                        baseString = R.string.deletion_confirmation;
                    }
                } else {
                    baseString = R.string.deletion_confirmation;
                }
                String format = topViewPagerRecentActivity.getResources().getString(baseString);
                h_2.d(format, "resources.getString(baseString)");
                // The summary fills the single placeholder of the chosen string resource.
                String message = String.format(format, Arrays.copyOf(new Object[]{string}, 1));
                h_2.d(message, "format(format, *args)");
                // What happens after the user confirms is left to
                // TopViewPagerRecentDeleteConfirmedCallback.
                new ConfirmationDialog(topViewPagerRecentActivity, message, new TopViewPagerRecentDeleteConfirmedCallback(this.activity));
            }
        } else {
            // Reached when delete-without-confirmation is off but at least one skip-confirmation
            // flag is set.
            TopViewPagerRecentActivity activity3 = this.activity;
            activity3.deleteConfirmed();
        }
        return Unit.INSTANCE;
    }
}
