/*
 * One-argument callback that receives a writability flag and copies the content behind the
 * activity's mUri to the file at path. Any value other than Boolean.TRUE becomes an IOException,
 * so a refusal goes down the same error path as a failed copy. Both the success toast and the
 * error toast are posted to the UI thread.
 */
package app.gallery.ui;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import extensions.AppSettings;
import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopPhotoVideoActivity;
import models.MediaFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The vault folder may be written (true): the opened file is copied to path, then a toast says so. */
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
    public Unit invoke(Object writable) {
        try {
            // Null and non-Boolean values count as not writable.
            if (!Boolean.TRUE.equals(writable)) {
                throw new IOException(path);
            }
            // try-with-resources closes both streams even when a read or write throws.
            try (InputStream in = activity.getContentResolver().openInputStream(activity.mUri);
                 OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                // The copy goes 8192 bytes at a time until read returns -1; for example, a
                // 20000-byte source is written as 8192, 8192 and 3616 bytes.
                for (int count; (count = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, count);
                }
            }
            activity.runOnUiThread(() -> AppSettings.showToast(activity, activity.getString(R.string.saved_in_vault),
                    R.drawable.ic_toast_ok, activity.getDrawable(R.drawable.bg_toast_green), false));
        } catch (Exception e) {
            // Because Exception is caught, the refusal above, file errors and runtime errors all
            // end in the error toast instead of propagating.
            activity.runOnUiThread(() -> AppSettings.showErrorToast(activity, e));
        }
        return Unit.INSTANCE;
    }
}
