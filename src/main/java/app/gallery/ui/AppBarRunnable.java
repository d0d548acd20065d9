/*
 * Runs one of two deferred actions on a TopViewPagerOnePictureActivity, chosen by the action code
 * given at construction. Code 0 advances the slideshow, and any other code shows the viewer's app
 * bar again. Both branches act only on the activity held in the field, read at run time.
 */
package app.gallery.ui;

import com.google.android.material.appbar.AppBarLayout;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;

import runtime.KotlinIntrinsics;

public final class AppBarRunnable implements Runnable {

    public final int action;

    public final TopViewPagerOnePictureActivity activity;

    public AppBarRunnable(TopViewPagerOnePictureActivity topViewPagerOnePictureActivity, int action) {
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
                // The slideshow may have been stopped, or the activity destroyed, between posting
                // this task and running it, so the next slide is shown only while both checks
                // still pass.
                if (activity.slideshowStarted && !activity.isDestroyed()) {
                    activity.goToNextSlide();
                }
                return;
            default:
                int companion2 = TopViewPagerOnePictureActivity.COMPANION;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                AppBarLayout appBarLayout = (AppBarLayout) activity.findCachedViewById(R.id.medium_viewer_appbar);
                KotlinIntrinsics.checkNotNullExpressionValue(appBarLayout, "medium_viewer_appbar");
                // Visibility 0 is View.VISIBLE, so the app bar reappears; unlike the slideshow
                // branch, this one makes no lifecycle check.
                appBarLayout.setVisibility(0);
                return;
        }
    }
}
