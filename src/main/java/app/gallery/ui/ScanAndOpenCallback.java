/*
 * Finishes a copy or move from TopViewPagerActivity once the destination folder is known. It
 * builds the new file path, asks for that path to be rescanned with ScanCallback, and clears the
 * pending path setting. For a move, it also refreshes the pager and completes the move through
 * FileActions.finishMove.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;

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

public final class ScanAndOpenCallback extends KotlinLambda implements OneArgFunction {

    public final ArrayList<MediaFile> files;

    public final boolean isCopy;

    public final TopViewPagerActivity activity;

    public final String sourcePath;

    public ScanAndOpenCallback(String str, TopViewPagerActivity topViewPagerActivity, boolean isCopy, ArrayList<MediaFile> arrayList) {
        super(1);
        this.sourcePath = str;
        this.activity = topViewPagerActivity;
        this.isCopy = isCopy;
        this.files = arrayList;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object obj) {
        String str = (String) obj;
        KotlinIntrinsics.checkNotNullParameter(str, "it");
        // The new path joins the destination folder and the name PathUtils.getFilenameFromPath
        // takes from the source. If that name is a.jpg, folder /sdcard/Pictures gives
        // /sdcard/Pictures/a.jpg.
        String str2 = str + "/" + PathUtils.getFilenameFromPath(this.sourcePath);
        FileUtils.rescanPaths(this.activity, ArrayUtils.arrayListOf(new String[]{str2}), new ScanCallback(this.activity, str2));
        // The pending path is reset to an empty string after the rescan request, whether copying
        // or moving.
        AppSettings.getConfig(this.activity).setPendingPath("");
        // A copy leaves the current item in place, so only a move refreshes the pager, passing
        // false, and hands the destination folder and files to finishMove.
        if (!this.isCopy) {
            this.activity.refreshViewPager(false);
            FileActions.finishMove(this.activity, str, this.files);
        }
        return Unit.INSTANCE;
    }
}
