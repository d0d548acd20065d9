/*
 * Turns double taps on the video player into seeks or a center action, based on where the tap
 * lands across the screen width.
 */
package app.gallery.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import gallery.photogallery.lockgallery.bestgallery.activities.TopVideoPlayerActivity;

public final class VideoPlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final TopVideoPlayerActivity activity;

    public VideoPlayerGestureListener(TopVideoPlayerActivity topVideoPlayerActivity) {
        super();
        this.activity = topVideoPlayerActivity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        float rawX = motionEvent.getRawX();
        TopVideoPlayerActivity topVideoPlayerActivity = this.activity;
        int screenWidth = topVideoPlayerActivity.screenWidth;
        // Integer division: a 1080-pixel-wide screen gives edge 154. Taps at x ≤ 154 skip back, at
        // x ≥ 926 skip forward, and anything between goes to the center handler.
        int edge = screenWidth / 7;
        boolean forward;
        // Taps within a seventh of either edge skip, the rest goes to the center handler
        if (rawX <= edge) {
            forward = false;
        } else {
            if (!(rawX >= screenWidth - edge)) {
                topVideoPlayerActivity.handleCenterDoubleTap();
                // Returning true marks the double tap as consumed in each branch.
                return true;
            }
            forward = true;
        }
        topVideoPlayerActivity.skip(forward);
        return true;
    }
}
