package app.gallery.ui;

import android.media.MediaScannerConnection;

import java.util.ArrayList;

import gallery.photogallery.lockgallery.bestgallery.activities.TopPhotoVideoActivity;
import models.MediaFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The file was written to the pictures folder: it is scanned so galleries see it. */
public final class SaveToPicturesCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final String path;
    public final TopPhotoVideoActivity activity;
    public final ArrayList<MediaFile> items;

    public SaveToPicturesCallback(String path, TopPhotoVideoActivity activity, ArrayList<MediaFile> items) {
        super(1);
        this.path = path;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public Unit invoke(Object result) {
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
        return Unit.INSTANCE;
    }
}
