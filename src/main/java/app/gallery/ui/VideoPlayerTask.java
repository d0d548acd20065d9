/*
 * Runs one of two playback actions on TopVideoPlayerActivity, chosen by action. Code 0 calls
 * updatePlayback(true), and any other code tells the activity's ExoPlayer to play as soon as it is
 * ready.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopVideoPlayerActivity;

import com.google.android.exoplayer2.ExoPlayer;
import runtime.KotlinIntrinsics;

public final class VideoPlayerTask implements Runnable {

    public final int action;

    public final TopVideoPlayerActivity activity;

    public VideoPlayerTask(TopVideoPlayerActivity topVideoPlayerActivity, int action) {
        this.action = action;
        this.activity = topVideoPlayerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        TopVideoPlayerActivity topVideoPlayerActivity = this.activity;
        switch (action) {
            case 0:
                int companion = TopVideoPlayerActivity.COMPANION;
                KotlinIntrinsics.checkNotNullParameter(topVideoPlayerActivity, "this$0");
                topVideoPlayerActivity.updatePlayback(true);
                return;
            default:
                int companion2 = TopVideoPlayerActivity.COMPANION;
                KotlinIntrinsics.checkNotNullParameter(topVideoPlayerActivity, "this$0");
                ExoPlayer videoController = topVideoPlayerActivity.videoPlayer;
                // A null videoPlayer makes this branch a no-op. setPlayWhenReady(true) starts
                // playback once the player is ready, not necessarily at once.
                if (videoController != null) {
                    videoController.setPlayWhenReady(true);
                    return;
                }
                return;
        }
    }
}
