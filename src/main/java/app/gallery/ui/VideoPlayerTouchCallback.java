/*
 * Kotlin function of two arguments, both ignored, that toggles fullscreen on the video player. It
 * passes the negation of the activity's current isFullscreen to setFullscreen.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopVideoPlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VideoPlayerTouchCallback extends Lambda implements Function2 {
    public final TopVideoPlayerActivity activity;

    public VideoPlayerTouchCallback(TopVideoPlayerActivity topVideoPlayerActivity) {
        super(2);
        this.activity = topVideoPlayerActivity;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        TopVideoPlayerActivity topVideoPlayerActivity = this.activity;
        topVideoPlayerActivity.setFullscreen(!topVideoPlayerActivity.isFullscreen);
        return Unit.INSTANCE;
    }
}
