/*
 * Runs one of two UI updates on a TopViewPagerOnePictureActivity, chosen by action. Code 0 fills
 * the toolbar title and subtitle with the date and time the current item was taken, and any other
 * code calls refreshViews. UpdateTitleCallback posts code 0 through runOnUiThread after a rename,
 * so the toolbar shows the renamed item.
 */
package app.gallery.ui;

import android.widget.TextView;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;

import extensions.FileUtils;
import extensions.PathUtils;
import models.MediaFile;
import models.MediaItem;
import runtime.KotlinIntrinsics;

public final class OnePictureToolbarUpdater implements Runnable {

    public final int action;

    public final TopViewPagerOnePictureActivity activity;

    public OnePictureToolbarUpdater(TopViewPagerOnePictureActivity topViewPagerOnePictureActivity, int action) {
        this.action = action;
        this.activity = topViewPagerOnePictureActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        TopViewPagerOnePictureActivity activity = this.activity;
        switch (action) {
            case 0:
                int companion = TopViewPagerOnePictureActivity.COMPANION;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                MediaItem currentMedium = activity.getCurrentMedium();
                // Both text views take their values from a temporary MediaFile built from the
                // item's path, its file name and whether that path is a directory. The title shows
                // the formatted date and the subtitle the formatted time of the same getDateTaken
                // value. With no current item, the toolbar text is left as it was.
                if (currentMedium != null) {
                    ((TextView) activity.findCachedViewById(R.id.medium_viewer_toolbar_title)).setText(PathUtils.formatDate(new MediaFile(currentMedium.path, PathUtils.getFilenameFromPath(currentMedium.path), FileUtils.isPathDirectory(activity, currentMedium.path), 0, 0L, 0L, 120).getDateTaken(activity), activity));
                    ((TextView) activity.findCachedViewById(R.id.medium_viewer_toolbar_subtitle)).setText(PathUtils.formatTime(new MediaFile(currentMedium.path, PathUtils.getFilenameFromPath(currentMedium.path), FileUtils.isPathDirectory(activity, currentMedium.path), 0, 0L, 0L, 120).getDateTaken(activity), activity));
                    break;
                }
                break;
            default:
                int companion2 = TopViewPagerOnePictureActivity.COMPANION;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                // Any code other than 0 redraws the whole viewer instead of only the toolbar text.
                activity.refreshViews();
                break;
        }
    }
}
