/*
 * Frees the activity's ExoPlayer when one exists and clears the field.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopVideoPlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoPlayerReleaseTask extends Lambda implements Function0 {
    public final TopVideoPlayerActivity activity;

    public VideoPlayerReleaseTask(TopVideoPlayerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        com.google.android.exoplayer2.ExoPlayer videoController = this.activity.videoPlayer;
        // A null player is skipped, but the field is nulled either way, so a released player is
        // never kept on the activity and a second call does nothing.
        if (videoController != null) {
            videoController.release();
        }
        this.activity.videoPlayer = null;
        return Unit.INSTANCE;
    }
}
