/*
 * No-argument completion that records one path in the media database through
 * AppSettings.addMediaPath. RecentScanCallback reuses it, and unlike SaveFileCallback it does not
 * switch to the UI thread.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.MediaViewerActivity;
import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The copied/moved file was scanned: it joins the media database. */
public class ScanCallback extends Lambda<Unit> implements Function0<Unit> {
    public final MediaViewerActivity activity;
    public final String path;

    public ScanCallback(MediaViewerActivity activity, String path) {
        super(0);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public Unit invoke() {
        AppSettings.addMediaPath(activity, path);
        return Unit.INSTANCE;
    }
}
