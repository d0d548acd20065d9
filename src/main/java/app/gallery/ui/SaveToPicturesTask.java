/*
 * Builds the path of a file inside the dot-prefixed .topgallery folder of the public Pictures
 * directory. It wraps that path as a single MediaFile and passes the one-item list to
 * FileActions.processFiles, with a SaveToPicturesCallback holding the path, the activity and the
 * list.
 */
package app.gallery.ui;

import android.os.Environment;

import gallery.photogallery.lockgallery.bestgallery.activities.TopPhotoVideoActivity;

import extensions.FileActions;
import extensions.PathUtils;
import models.MediaFile;
import utils.ArrayUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveToPicturesTask extends Lambda implements Function0 {
    public final kotlin.jvm.internal.Ref.ObjectRef<String> fileNameRef;
    public final TopPhotoVideoActivity activity;

    public SaveToPicturesTask(TopPhotoVideoActivity topPhotoVideoActivity, kotlin.jvm.internal.Ref.ObjectRef<String> objectRef) {
        super(0);
        this.fileNameRef = objectRef;
        this.activity = topPhotoVideoActivity;
    }

    @Override
    public final Object invoke() {
        String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        StringBuilder sb = new StringBuilder();
        sb.append(picturesDir);
        sb.append("/.topgallery/");
        kotlin.jvm.internal.Ref.ObjectRef<String> objectRef = this.fileNameRef;
        // The name is read from the shared ref when invoke runs, not when the task is built; for
        // the name a.jpg the path becomes <Pictures>/.topgallery/a.jpg, and a null name appends
        // the text null.
        sb.append(objectRef.element);
        String path = sb.toString();
        // Only the path and its file name come from input; the other MediaFile arguments are
        // constants.
        ArrayList items = ArrayUtils.arrayListOf(new MediaFile(path, PathUtils.getFilenameFromPath(path), false, 0, 0L, 0L, 124));
        TopPhotoVideoActivity topPhotoVideoActivity = this.activity;
        FileActions.processFiles(topPhotoVideoActivity, items, false, new SaveToPicturesCallback(path, topPhotoVideoActivity, items));
        return Unit.INSTANCE;
    }
}
