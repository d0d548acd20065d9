/*
 * Handles a chosen destination folder for TopViewPagerShowAllActivity. It builds the file's path
 * in that folder, rescans it and clears the saved last path. When flag is false, it also hides the
 * toolbar and finishes the move through FileActions.finishMove.
 */
package app.gallery.ui;

import extensions.AppSettings;
import extensions.FileActions;
import extensions.FileUtils;
import extensions.PathUtils;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;
import models.MediaFile;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowAllFolderAction extends Lambda implements Function1 {
    public final String pathSuffix;
    public final TopViewPagerShowAllActivity activity;
    public final boolean flag;
    public final ArrayList<MediaFile> list;

    public ShowAllFolderAction(String pathSuffix, TopViewPagerShowAllActivity activity, boolean z, ArrayList<MediaFile> arrayList) {
        super(1);
        this.pathSuffix = pathSuffix;
        this.activity = activity;
        this.flag = z;
        this.list = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        t7.h_2.e(obj, "it");
        String path = (String) obj;
        // The new path joins the chosen folder and the file name taken from pathSuffix with a
        // slash.
        String pathToUse = path + "/" + PathUtils.getFilenameFromPath(pathSuffix);
        ArrayList paths = kotlin.collections.CollectionsKt.arrayListOf(new String[]{pathToUse});
        TopViewPagerShowAllActivity currentActivity = this.activity;
        // Only the new path is rescanned, and a ShowAllSelectAction holding that path is passed
        // along as the callback.
        FileUtils.rescanPaths(currentActivity, paths, new ShowAllSelectAction(currentActivity, pathToUse));
        AppSettings.getConfig(currentActivity).setLastPath("");
        // When flag is true, the rescan and the cleared path are the only effects.
        if (!this.flag) {
            currentActivity.setToolbarVisible(false);
            FileActions.finishMove(currentActivity, path, this.list);
        }
        return Unit.INSTANCE;
    }
}
