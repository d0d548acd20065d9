/*
 * Runnable for the show-all viewer whose index picks one of three jobs. 0 fills the toolbar with
 * the current medium's modification date and time, 1 advances a running slideshow, and any other
 * value refreshes the views.
 */
package app.gallery.ui;

import android.content.Context;
import android.widget.TextView;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;
import extensions.FileUtils;
import extensions.PathUtils;
import models.MediaFile;
import models.MediaItem;
import runtime.KotlinIntrinsics;

public final class ShowAllToolbarRunnable implements Runnable {
    public final int index;
    public final TopViewPagerShowAllActivity activity;

    public ShowAllToolbarRunnable(TopViewPagerShowAllActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final void run() {
        int i = this.index;
        TopViewPagerShowAllActivity showAllActivity = this.activity;
        switch (i) {
            case 0: {
                int initFlag = TopViewPagerShowAllActivity.INIT_FLAG;
                KotlinIntrinsics.checkNotNullParameter(showAllActivity, "this$0");
                // With no current medium, both toolbar lines are left unchanged.
                MediaItem itemAtPos = showAllActivity.getCurrentMedium();
                if (itemAtPos != null) {
                    TextView textView = (TextView) showAllActivity.findCachedViewById(R.id.medium_viewer_toolbar_title);
                    // This MediaFile is built only to read the modified time, which the title
                    // shows as a date via formatDate.
                    MediaFile mediaFile = new MediaFile(itemAtPos.path, PathUtils.getFilenameFromPath(itemAtPos.path), FileUtils.isPathDirectory(showAllActivity, itemAtPos.path), 0, 0L, 0L, 120);
                    Context context = showAllActivity;
                    textView.setText(PathUtils.formatDate(mediaFile.getModifiedTime(context), context));
                    TextView textView2 = (TextView) showAllActivity.findCachedViewById(R.id.medium_viewer_toolbar_subtitle);
                    // A second, identical MediaFile supplies the time for the subtitle, so the
                    // modified time is read twice.
                    MediaFile mediaFile2 = new MediaFile(itemAtPos.path, PathUtils.getFilenameFromPath(itemAtPos.path), FileUtils.isPathDirectory(showAllActivity, itemAtPos.path), 0, 0L, 0L, 120);
                    Context subtitleContext = showAllActivity;
                    textView2.setText(PathUtils.formatTime(mediaFile2.getModifiedTime(subtitleContext), subtitleContext));
                    return;
                }
                return;
            }
            case 1: {
                int initFlag = TopViewPagerShowAllActivity.INIT_FLAG;
                KotlinIntrinsics.checkNotNullParameter(showAllActivity, "this$0");
                // Checked on every run, so a run that comes after the slideshow stops or after the
                // activity is destroyed does not move to another slide.
                if (showAllActivity.slideshowStarted && !showAllActivity.isDestroyed()) {
                    showAllActivity.goToNextSlide();
                    return;
                }
                return;
            }
            default:
                KotlinIntrinsics.checkNotNullParameter(showAllActivity, "this$0");
                // Re-renders the viewer through the activity's own refreshViews.
                showAllActivity.refreshViews();
                return;
        }
    }
}
