package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopVideoPlayerActivity;

public final class VideoPlayerReleaseTask extends t7.i_2 implements s7.a_2 {
    public final TopVideoPlayerActivity activity;

    public VideoPlayerReleaseTask(TopVideoPlayerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object a() {
        com.google.android.exoplayer2.ExoPlayer videoController = this.activity.videoPlayer;
        if (videoController != null) {
            videoController.release();
        }
        // The field is cleared after the call, so running this task again skips the call.
        this.activity.videoPlayer = null;
        return h7.g_2.a;
    }
}
