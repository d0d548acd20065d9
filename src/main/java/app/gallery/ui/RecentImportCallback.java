/*
 * Handles a yes/no answer for one media file in the recent-items view pager. On true, it adds the
 * file's path to the ignored paths and filters the activity's items to those not ignored. It then
 * posts the filtered list to the UI and starts the file's deletion, with a
 * RecentImportResultHandler receiving the outcome and the filtered list.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

import java.util.ArrayList;

import extensions.FileActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import models.MediaFile;
import models.MediaItem;

public final class RecentImportCallback extends Lambda implements Function1 {
    public final TopViewPagerRecentActivity activity;
    public final MediaFile item;

    public RecentImportCallback(TopViewPagerRecentActivity topViewPagerRecentActivity, MediaFile mediaFile) {
        super(1);
        this.activity = topViewPagerRecentActivity;
        this.item = mediaFile;
    }

    @Override
    public Object invoke(Object object) {
        if ((Boolean) object) {
            TopViewPagerRecentActivity topViewPagerRecentActivity = this.activity;
            ArrayList<String> ignoredPaths = topViewPagerRecentActivity.ignoredPaths;
            MediaFile mediaFile = this.item;
            // Adding before the filter means this file and every previously ignored file are left
            // out of remaining.
            ignoredPaths.add(mediaFile.path);
            Iterable mediaFiles = topViewPagerRecentActivity.mediaItems;
            ArrayList remaining = new ArrayList<>();
            for (Object element : mediaFiles) {
                MediaItem mediaItem = (MediaItem) element;
                if (!topViewPagerRecentActivity.ignoredPaths.contains(mediaItem.path)) {
                    remaining.add(element);
                }
            }
            // An empty result means the last item was removed; no update is posted and the pager
            // keeps its old list.
            if (!remaining.isEmpty()) {
                // runOnUiThread runs this immediately on the UI thread and queues it otherwise, so
                // the page selection below may run first.
                topViewPagerRecentActivity.runOnUiThread(new ViewPagerUpdateRunnable(topViewPagerRecentActivity, remaining, 1));
            }
            if (remaining.size() == 1) {
                topViewPagerRecentActivity.onPageSelected(0);
            }
            // Deletion starts only after the UI is asked to drop the file, so the item disappears
            // from the pager whatever the delete result.
            FileActions.deleteFileItem(topViewPagerRecentActivity, mediaFile, false, true, new RecentImportResultHandler(topViewPagerRecentActivity, mediaFile, remaining));
        }
        return Unit.INSTANCE;
    }
}
