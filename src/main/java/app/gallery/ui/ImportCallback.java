/*
 * Handles a yes/no answer for one media file in the view-pager activity. On true, it adds the
 * file's path to the activity's ignored paths and rebuilds the visible list without any ignored
 * path. It then pushes that list to the UI and asks FileActions to delete the file. An
 * ImportResultHandler receives the result together with the filtered list.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;

import java.util.ArrayList;

import extensions.FileActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import models.MediaFile;
import models.MediaItem;
import app.gallery.ActivityUpdateTask;

public final class ImportCallback extends Lambda implements Function1 {
    public final TopViewPagerActivity activity;
    public final MediaFile item;

    public ImportCallback(TopViewPagerActivity topViewPagerActivity, MediaFile mediaFile) {
        super(1);
        this.activity = topViewPagerActivity;
        this.item = mediaFile;
    }

    @Override
    public Object invoke(Object object) {
        // A false or declined answer leaves the activity untouched.
        if ((Boolean) object) {
            TopViewPagerActivity topViewPagerActivity = this.activity;
            ArrayList<String> ignoredPaths = topViewPagerActivity.ignoredPaths;
            MediaFile mediaFile = this.item;
            // The path is added before filtering, so the filter drops this file together with any
            // earlier ignored ones.
            ignoredPaths.add(mediaFile.path);
            Iterable mediaFiles = topViewPagerActivity.mediaItems;
            // Example: with items A, B, C and A now ignored, remaining holds B and C in their
            // original order.
            ArrayList remaining = new ArrayList<>();
            for (Object element : mediaFiles) {
                MediaItem mediaItem = (MediaItem) element;
                if (!topViewPagerActivity.ignoredPaths.contains(mediaItem.path)) {
                    remaining.add(element);
                }
            }
            // When the removed file was the last one, remaining is empty, no update is posted, and
            // the pager keeps its old data.
            if (!remaining.isEmpty()) {
                topViewPagerActivity.runOnUiThread(new ActivityUpdateTask(8, topViewPagerActivity, remaining));
            }
            // With one item left, page 0 is selected directly. Off the UI thread this can run
            // before the queued list update.
            if (remaining.size() == 1) {
                topViewPagerActivity.onPageSelected(0);
            }
            // The deletion is started after the UI update is already requested, so the file leaves
            // the pager whether or not the delete succeeds.
            FileActions.deleteFileItem(topViewPagerActivity, mediaFile, false, true, new ImportResultHandler(topViewPagerActivity, mediaFile, remaining));
        }
        return Unit.INSTANCE;
    }
}
