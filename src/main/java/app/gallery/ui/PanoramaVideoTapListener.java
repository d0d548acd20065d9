package app.gallery.ui;

import android.view.View;

import gallery.photogallery.lockgallery.bestgallery.activities.TopPanoramaVideoActivity;

/**
 * kind 0 hides the system UI; any other kind flips fullscreen and hides or shows the controls to
 * match.
 */
public final class PanoramaVideoTapListener implements View.OnClickListener {
    public final int kind;
    public final TopPanoramaVideoActivity activity;

    public PanoramaVideoTapListener(TopPanoramaVideoActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        TopPanoramaVideoActivity topPanoramaVideoActivity = activity;
        switch (i) {
            case 0: {
                int index = TopPanoramaVideoActivity.INDEX;
                t7.h_2.e(topPanoramaVideoActivity, "this$0");
                topPanoramaVideoActivity.setSystemUiVisible(false);
                return;
            }
            default: {
                int index = TopPanoramaVideoActivity.INDEX;
                t7.h_2.e(topPanoramaVideoActivity, "this$0");
                topPanoramaVideoActivity.fullscreen = !topPanoramaVideoActivity.fullscreen;
                // fullscreen is flipped first, so the new value picks the branch: true now hides
                // the controls.
                if (!topPanoramaVideoActivity.fullscreen) {
                    topPanoramaVideoActivity.showControls();
                    return;
                } else {
                    topPanoramaVideoActivity.hideControls();
                    return;
                }
            }
        }
    }
}
