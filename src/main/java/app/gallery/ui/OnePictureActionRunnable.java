/*
 * Runs one of two UI updates on the single-picture viewer, chosen by an integer kind. Kind 0 makes
 * the bottom action bar visible, and any other kind calls refreshViews.
 */
package app.gallery.ui;

import android.view.View;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;

public final class OnePictureActionRunnable implements Runnable {
    public final int kind;
    public final TopViewPagerOnePictureActivity activity;

    public OnePictureActionRunnable(TopViewPagerOnePictureActivity topViewPagerOnePictureActivity, int kind) {
        this.kind = kind;
        this.activity = topViewPagerOnePictureActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                View view = this.activity.findCachedViewById(R.id.bottom_actions);
                // 0 is View.VISIBLE.
                view.setVisibility(0);
                return;
            }
            default: {
                this.activity.refreshViews();
            }
        }
    }
}
