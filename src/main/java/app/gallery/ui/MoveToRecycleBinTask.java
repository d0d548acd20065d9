/*
 * Starts the copy-or-move flow for the file currently shown in the view pager. When inRecycleBin
 * is false, a file under the recycle-bin path is refused with a red toast. Otherwise the path is
 * wrapped as a single MediaFile and passed to pickCopyMoveDestination. The picker's result goes to
 * a ScanAndOpenCallback that holds the same path, activity, flag and list.
 */
package app.gallery.ui;

import android.app.Application;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import utils.ArrayUtils;
import functions.Function0;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;
import extensions.FileActions;
import extensions.FileUtils;
import extensions.PathUtils;
import models.MediaFile;
import runtime.KotlinIntrinsics;
import runtime.KotlinLambda;
import text.StringUtils;
import toast.ToastBuilder;

import java.util.ArrayList;

public final class MoveToRecycleBinTask extends KotlinLambda implements Function0 {
    public final TopViewPagerActivity activity;
    /**
     * When true, the recycle-bin check is skipped and the flag is forwarded to both
     * pickCopyMoveDestination and the callback.
     */
    public final boolean inRecycleBin;

    public MoveToRecycleBinTask(TopViewPagerActivity activity, boolean inRecycleBin) {
        super(0);
        this.activity = activity;
        this.inRecycleBin = inRecycleBin;
    }
    @Override
    public final Object invoke() {
        TopViewPagerActivity topViewPagerActivity = this.activity;
        int i = TopViewPagerActivity.INIT_FLAG;
        TopViewPagerActivity topViewPagerActivity2 = topViewPagerActivity;
        String path = topViewPagerActivity2.getCurrentPath();
        boolean inRecycleBin = this.inRecycleBin;
        // Example: with inRecycleBin false, a path that begins with the recycle-bin path takes
        // this branch, and nothing is picked or moved.
        if (!inRecycleBin && StringUtils.startsWith(path, FileUtils.getRecycleBinPath(topViewPagerActivity2), false)) {
            Application application = topViewPagerActivity2.getApplication();
            KotlinIntrinsics.checkNotNullValue(application, "application");
            ToastBuilder toastBuilder = new ToastBuilder(application);
            String string = topViewPagerActivity2.getString(gallery.photogallery.lockgallery.bestgallery.R.string.moving_recycle_bin_items_disabled);
            KotlinIntrinsics.checkNotNullValue(string, "getString(R.string.movin\u2026cycle_bin_items_disabled)");
            Application application1 = topViewPagerActivity2.getApplication();
            toastBuilder.show(string, null, ContextCompat.getDrawable(application1, gallery.photogallery.lockgallery.bestgallery.R.drawable.bg_toast_red), true);
        } else {
            // A one-element list, so the destination picker and the callback act on exactly the
            // current file.
            ArrayList paths = ArrayUtils.arrayListOf(new MediaFile(path, PathUtils.getFilenameFromPath(path), false, 0, 0L, 0L, 124));
            FileActions.pickCopyMoveDestination(topViewPagerActivity2, paths, inRecycleBin, new ScanAndOpenCallback(path, topViewPagerActivity2, inRecycleBin, paths));
        }
        return Unit.INSTANCE;
    }
}
