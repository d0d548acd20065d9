/*
 * Starts the copy-or-move flow for the file currently shown in the recent-items viewer. When
 * inRecycleBin is false, a file under the recycle-bin path is refused with a red toast. Otherwise
 * the path is wrapped as a single MediaFile and passed to pickCopyMoveDestination. The picker's
 * result goes to a ScanAndOpenRecentCallback that holds the same path, activity, flag and list.
 */
package app.gallery.ui;

import android.app.Application;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import utils.ArrayUtils;
import functions.Function0;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;
import extensions.FileActions;
import extensions.FileUtils;
import extensions.PathUtils;
import models.MediaFile;
import runtime.KotlinIntrinsics;
import runtime.KotlinLambda;
import text.StringUtils;
import toast.ToastBuilder;

import java.util.ArrayList;

public final class RecentViewerMoveTask extends KotlinLambda implements Function0 {
    public final TopViewPagerRecentActivity activity;
    /**
     * When true, the recycle-bin check is skipped and the flag is forwarded to both
     * pickCopyMoveDestination and the callback.
     */
    public final boolean inRecycleBin;

    public RecentViewerMoveTask(TopViewPagerRecentActivity activity, boolean inRecycleBin) {
        super(0);
        this.activity = activity;
        this.inRecycleBin = inRecycleBin;
    }
    @Override
    public final Object invoke() {
        TopViewPagerRecentActivity topViewPagerRecentActivity = this.activity;
        int i = TopViewPagerRecentActivity.INIT_FLAG;
        TopViewPagerRecentActivity topViewPagerRecentActivity2 = topViewPagerRecentActivity;
        String path = topViewPagerRecentActivity2.getCurrentPath();
        boolean inRecycleBin = this.inRecycleBin;
        // Example: with inRecycleBin false, a current path that begins with the recycle-bin path
        // lands here, and no destination picker is opened.
        if (!inRecycleBin && StringUtils.startsWith(path, FileUtils.getRecycleBinPath(topViewPagerRecentActivity2), false)) {
            Application application = topViewPagerRecentActivity2.getApplication();
            KotlinIntrinsics.checkNotNullValue(application, "application");
            ToastBuilder toastBuilder = new ToastBuilder(application);
            String string = topViewPagerRecentActivity2.getString(gallery.photogallery.lockgallery.bestgallery.R.string.moving_recycle_bin_items_disabled);
            KotlinIntrinsics.checkNotNullValue(string, "getString(R.string.movin\u2026cycle_bin_items_disabled)");
            Application application1 = topViewPagerRecentActivity2.getApplication();
            toastBuilder.show(string, null, ContextCompat.getDrawable(application1, gallery.photogallery.lockgallery.bestgallery.R.drawable.bg_toast_red), true);
        } else {
            // A one-element list, so the picker and the callback work on exactly the file shown.
            ArrayList paths = ArrayUtils.arrayListOf(new MediaFile(path, PathUtils.getFilenameFromPath(path), false, 0, 0L, 0L, 124));
            // The callback gets the same list and path that the picker receives, so both refer to
            // the same item.
            FileActions.pickCopyMoveDestination(topViewPagerRecentActivity2, paths, inRecycleBin, new ScanAndOpenRecentCallback(path, topViewPagerRecentActivity2, inRecycleBin, paths));
        }
        return Unit.INSTANCE;
    }
}
