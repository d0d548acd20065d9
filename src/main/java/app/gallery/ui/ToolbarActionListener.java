/*
 * Click listener for the one-picture pager's toolbar, acting on the activity's current path.
 * Action 0 opens the path, and action 1 runs a PathTask behind an access check and rebuilds the
 * visible list. Any other code shows a PathActionDialog whose callback receives the same path.
 */
package app.gallery.ui;

import android.view.View;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;

import dialogs.PathActionDialog;
import extensions.FileActions;
import helpers.PathTask;
import models.MediaItem;

import java.util.ArrayList;

public final class ToolbarActionListener implements android.view.View.OnClickListener {
    public final int action;
    public final gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity activity;

    public ToolbarActionListener(gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        TopViewPagerOnePictureActivity activity = this.activity;
        switch (this.action) {
            case 0:
                FileActions.openPath(activity, activity.getCurrentPath(), false);
                break;
            case 1: {
                String path = activity.getCurrentPath();
                FileActions.runWithAccessCheck(activity, new PathTask(activity, path));
                activity.refreshViewPager(false);
                // keep only the items whose path is not excluded
                Iterable items = activity.mediaItems;
                // Example: three items with one path in ignoredPaths leave two, so the refresh
                // task is posted but no page is selected. A single survivor also resets the pager
                // to page 0, and no survivors means nothing is posted.
                ArrayList remaining = new ArrayList<>();
                for (Object item : items) {
                    MediaItem mediaItem = (MediaItem) item;
                    if (!activity.ignoredPaths.contains(mediaItem.path)) {
                        remaining.add(item);
                    }
                }
                if (!remaining.isEmpty()) {
                    // The filtered list is handed to ActivityRefreshTask code 7 on the UI thread
                    // instead of being applied here.
                    activity.runOnUiThread(new app.gallery.ActivityRefreshTask(7, activity, remaining));
                }
                if (remaining.size() == 1) {
                    activity.selectPage(0);
                }
                break;
            }
            default: {
                String path = activity.getCurrentPath();
                new PathActionDialog(activity, path, new PathActionCallback(activity, path));
                break;
            }
        }
    }
}
