package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;
import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The copied/moved file was scanned: it joins the media database. */
public final class RecentScanCallback extends Lambda<Unit> implements Function0<Unit> {
    public final TopViewPagerRecentActivity activity;
    public final String path;

    public RecentScanCallback(TopViewPagerRecentActivity activity, String path) {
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
