package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

/** The copied/moved file was scanned in the recent viewer: the same as ScanCallback. */
public final class RecentScanCallback extends ScanCallback {
    public RecentScanCallback(TopViewPagerRecentActivity activity, String path) {
        super(activity, path);
    }
}
