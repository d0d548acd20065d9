/*
 * Renames the file currently shown in the show-all view pager. On Android R and later, a file on
 * the SD card outside internal storage cannot be renamed without storage manager access, so a red
 * failure toast is shown instead. Otherwise a rename dialog opens with a ShowAllActionCallback
 * bound to the current path.
 */
package app.gallery.ui;

import android.app.Application;

import androidx.core.content.ContextCompat;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;

import dialogs.RenameItemDialog;
import extensions.AppSettings;
import extensions.FileUtils;
import extensions.PathUtils;
import extensions.PermissionUtils;
import helpers.TaskRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowAllRenameAction extends Lambda implements Function0 {
    public final TopViewPagerShowAllActivity activity;

    public ShowAllRenameAction(TopViewPagerShowAllActivity topViewPagerShowAllActivity) {
        super(0);
        this.activity = topViewPagerShowAllActivity;
    }

    @Override
    public Object invoke() {
        TopViewPagerShowAllActivity topViewPagerShowAllActivity = this.activity;
        // The path is read once here, so the check and the dialog both use the file that was
        // current when the action ran.
        String path = topViewPagerShowAllActivity.getCurrentPath();
        // A path on the SD card outside internal storage may not be renamable
        boolean onSdCard = FileUtils.isPathOnSdCard(topViewPagerShowAllActivity, PathUtils.getParentPath(path))
                && !kotlin.text.StringsKt.startsWith(path, FileUtils.getInternalStoragePath(topViewPagerShowAllActivity), false);
        // All three conditions must hold to block. Before R, or with all-files access, the dialog
        // opens even for SD card paths.
        if (TaskRunner.isRPlus() && onSdCard && !PermissionUtils.hasStorageManagerAccess()) {
            Application application = topViewPagerShowAllActivity.getApplication();
            toast.ToastBuilder toast = new toast.ToastBuilder(application);
            String message = topViewPagerShowAllActivity.getString(R.string.rename_in_sd_card_system_restriction);
            Integer icon = R.drawable.ic_toast_fail;
            Application application1 = topViewPagerShowAllActivity.getApplication();
            // The toast uses the application context, not the activity, for both the builder and
            // the background drawable.
            toast.show(message, icon, ContextCompat.getDrawable(application1, R.drawable.bg_toast_red), true);
        } else {
            ShowAllActionCallback callback = new ShowAllActionCallback(topViewPagerShowAllActivity, path);
            new RenameItemDialog(topViewPagerShowAllActivity, path, Boolean.FALSE, callback);
        }
        return Unit.INSTANCE;
    }
}
