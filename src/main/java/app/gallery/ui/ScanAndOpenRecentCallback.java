/*
 * Does for TopViewPagerRecentActivity what ScanAndOpenCallback does for TopViewPagerActivity.
 * After a copy or move has picked a destination folder, it rescans the new file through
 * RecentScanCallback and clears the pending path. For a move, it also refreshes the pager and
 * completes the move with FileActions.finishMove.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

import java.util.ArrayList;

import utils.ArrayUtils;
import kotlin.Unit;
import extensions.AppSettings;
import extensions.FileActions;
import extensions.FileUtils;
import extensions.PathUtils;
import functions.OneArgFunction;
import models.MediaFile;
import runtime.KotlinIntrinsics;
import runtime.KotlinLambda;

public final class ScanAndOpenRecentCallback extends KotlinLambda implements OneArgFunction {

    public final ArrayList<MediaFile> files;

    public final boolean isCopy;

    public final String sourcePath;

    public final TopViewPagerRecentActivity activity;

    public ScanAndOpenRecentCallback(String str, TopViewPagerRecentActivity topViewPagerRecentActivity, boolean isCopy, ArrayList<MediaFile> arrayList) {
        super(1);
        this.sourcePath = str;
        this.activity = topViewPagerRecentActivity;
        this.isCopy = isCopy;
        this.files = arrayList;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object obj) {
        String str = (String) obj;
        KotlinIntrinsics.checkNotNullParameter(str, "it");
        // For example, folder /storage/Album and a source named b.mp4 give /storage/Album/b.mp4; a
        // folder ending in a slash would yield a doubled slash, since nothing trims it.
        String str2 = str + "/" + PathUtils.getFilenameFromPath(this.sourcePath);
        FileUtils.rescanPaths(this.activity, ArrayUtils.arrayListOf(new String[]{str2}), new RecentScanCallback(this.activity, str2));
        // Cleared on every call, after the rescan is requested and before any move handling.
        AppSettings.getConfig(this.activity).setPendingPath("");
        // When isCopy is true, the pager refresh and finishMove are both skipped; only a move runs
        // them.
        if (!this.isCopy) {
            this.activity.refreshViewPager(false);
            FileActions.finishMove(this.activity, str, this.files);
        }
        return Unit.INSTANCE;
    }
}
