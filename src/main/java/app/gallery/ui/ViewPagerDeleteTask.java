/*
 * Decides how deleting the current item in the pager proceeds. Delete-without-confirmation, or
 * either skip-confirmation flag, leads straight to deleteConfirmed; otherwise the user sees a
 * ConfirmationDialog naming the file and its size. A null current item ends the dialog path
 * without any deletion.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;

import java.util.Arrays;

import dialogs.ConfirmationDialog;
import extensions.AppSettings;
import extensions.PathUtils;
import kotlin.Unit;
import models.MediaItem;
import kotlin.jvm.functions.Function0;
import t7.h_2;
import kotlin.jvm.internal.Lambda;

public final class ViewPagerDeleteTask extends Lambda implements Function0 {
    public final TopViewPagerActivity activity;

    public ViewPagerDeleteTask(TopViewPagerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // Function0
    public final Object invoke() {
        if (AppSettings.getConfig(this.activity).deleteWithoutConfirmation()) {
            TopViewPagerActivity activity = this.activity;
            activity.deleteConfirmed();
        } else if (!AppSettings.getConfig(this.activity).skipDeleteConfirmation() && !AppSettings.getConfig(this.activity).tempSkipDeleteConfirmation()) {
            int i = TopViewPagerActivity.classInit;
            MediaItem MediaItem = this.activity.getCurrentMedium();
            if (MediaItem != null) {
                TopViewPagerActivity topViewPagerActivity = this.activity;
                String str2 = PathUtils.formatSize(MediaItem.toFileDirItem().getSize(topViewPagerActivity, true));
                String str3 = "\"" + PathUtils.getFilenameFromPath(this.activity.getCurrentPath()) + "\"";
                // For b.png with a formatted size of 300 KB this gives "b.png" (300 KB), double
                // quotes included; the name comes from the current path and the size from the
                // current item.
                String string = str3 + " (" + str2 + ")";
                int baseString;
                // Recycle-bin wording applies only when the bin is enabled and the item is outside
                // it; an item already in the bin, or a disabled bin, gets the plain deletion text.
                if (AppSettings.getConfig(topViewPagerActivity).useRecycleBin()) {
                    TopViewPagerActivity self = this.activity;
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
                String format = topViewPagerActivity.getResources().getString(baseString);
                h_2.d(format, "resources.getString(baseString)");
                // The summary fills the single placeholder of the chosen string resource.
                String message = String.format(format, Arrays.copyOf(new Object[]{string}, 1));
                h_2.d(message, "format(format, *args)");
                // What happens after the user confirms is left to
                // ViewPagerDeleteConfirmedCallback.
                new ConfirmationDialog(topViewPagerActivity, message, new ViewPagerDeleteConfirmedCallback(this.activity));
            }
        } else {
            // Reached when delete-without-confirmation is off but at least one skip-confirmation
            // flag is set.
            TopViewPagerActivity activity3 = this.activity;
            activity3.deleteConfirmed();
        }
        return Unit.INSTANCE;
    }
}
