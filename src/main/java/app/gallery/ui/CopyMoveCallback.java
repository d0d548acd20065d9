/*
 * Copies or moves the file a viewer is showing. It reads the current path from the viewer and
 * wraps it in a one-element MediaFile list. It then chooses what runs once a destination folder is
 * picked, and hands both to FileActions.pickCopyMoveDestination. The activity's type is tested
 * twice, once for the path and once for the completion callback. The pager and recent viewers get
 * their own scan-and-open callbacks, while every other viewer gets the inline lambda.
 */
package app.gallery.ui;

import android.app.Activity;

import java.util.ArrayList;

import gallery.photogallery.lockgallery.bestgallery.activities.MediaViewerActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;
import extensions.FileActions;
import extensions.PathUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import models.MediaFile;

/**
 * Copy-to / move-to of a viewer, run once storage access is granted: the user picks a media folder,
 * the shown file is copied or moved there, and the viewer's scan-and-open callback takes over.
 */
public final class CopyMoveCallback extends Lambda<Unit> implements Function0<Unit> {
    public final Activity activity;
    public final boolean isCopy;

    public CopyMoveCallback(Activity activity, boolean isCopy) {
        super(0);
        this.activity = activity;
        this.isCopy = isCopy;
    }

    @Override
    public Unit invoke() {
        String path;
        if (activity instanceof TopViewPagerActivity) {
            path = ((TopViewPagerActivity) activity).getCurrentPath();
        } else if (activity instanceof TopViewPagerRecentActivity) {
            path = ((TopViewPagerRecentActivity) activity).getCurrentPath();
        } else if (activity instanceof TopViewPagerShowAllActivity) {
            path = ((TopViewPagerShowAllActivity) activity).getCurrentPath();
        } else {
            // Any activity that is not one of the three types above is cast to the one-picture
            // viewer, so any other Activity throws ClassCastException here.
            path = ((TopViewPagerOnePictureActivity) activity).getCurrentPath();
        }
        ArrayList<MediaFile> files = new ArrayList<>();
        // Only path and its file name come from the viewer; the other MediaFile arguments are
        // fixed values.
        files.add(new MediaFile(path, PathUtils.getFilenameFromPath(path), false, 0, 0L, 0L, 124));
        Function1<? super String, ?> done;
        if (activity instanceof TopViewPagerActivity) {
            done = new ScanAndOpenCallback(path, (TopViewPagerActivity) activity, isCopy, files);
        } else if (activity instanceof TopViewPagerRecentActivity) {
            done = new ScanAndOpenRecentCallback(path, (TopViewPagerRecentActivity) activity, isCopy, files);
        } else {
            // The other viewers let the media database learn the new file; a move reloads the pager.
            done = folder -> {
                // Records the path formed by joining the chosen folder and the original file name
                // with a slash.
                extensions.AppSettings.addMediaPath(activity, folder + "/" + PathUtils.getFilenameFromPath(path));
                // The cast to MediaViewerActivity runs only on a move, so for a copy the activity
                // need not be that type.
                if (!isCopy) {
                    ((MediaViewerActivity) activity).refreshViewPager(false);
                }
                return Unit.INSTANCE;
            };
        }
        FileActions.pickCopyMoveDestination(activity, files, isCopy, done);
        return Unit.INSTANCE;
    }
}
