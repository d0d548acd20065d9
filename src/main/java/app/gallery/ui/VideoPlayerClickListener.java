/*
 * Click handler for the video player, keyed by index. 0 calls updateControls(false), 1 flips
 * playback, and any other value closes the player.
 */
package app.gallery.ui;

import android.view.View;

import gallery.photogallery.lockgallery.bestgallery.activities.TopVideoPlayerActivity;
import runtime.KotlinIntrinsics;

public final class VideoPlayerClickListener implements View.OnClickListener {
    public final int index;
    public final TopVideoPlayerActivity activity;

    public VideoPlayerClickListener(TopVideoPlayerActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        int i = this.index;
        TopVideoPlayerActivity videoPlayerActivity = this.activity;
        switch (i) {
            case 0: {
                int initFlag = TopVideoPlayerActivity.INIT_FLAG;
                KotlinIntrinsics.checkNotNullParameter(videoPlayerActivity, "this$0");
                videoPlayerActivity.updateControls(false);
                return;
            }
            case 1: {
                int initFlag = TopVideoPlayerActivity.INIT_FLAG;
                KotlinIntrinsics.checkNotNullParameter(videoPlayerActivity, "this$0");
                // Reads isPlaying and passes its opposite, so each click alternates between
                // playing and paused.
                videoPlayerActivity.setPlaying(!videoPlayerActivity.isPlaying);
                return;
            }
            default: {
                int initFlag = TopVideoPlayerActivity.INIT_FLAG;
                KotlinIntrinsics.checkNotNullParameter(videoPlayerActivity, "this$0");
                // Any index other than 0 or 1 reaches this branch and ends the player activity.
                videoPlayerActivity.finish();
                return;
            }
        }
    }
}
