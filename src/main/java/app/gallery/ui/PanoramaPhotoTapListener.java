/*
 * Acts as the click listener of a panorama view. Each tap negates isFullscreen, asks the activity
 * to update its state, then hides or shows the system UI to match the new value.
 */
package app.gallery.ui;

import com.google.vr.sdk.widgets.pano.VrPanoramaEventListener;

import gallery.photogallery.lockgallery.bestgallery.activities.TopPanoramaPhotoActivity;

// Toggles fullscreen on TopPanoramaPhotoActivity when the panorama is tapped.
public final class PanoramaPhotoTapListener extends VrPanoramaEventListener {
    public final TopPanoramaPhotoActivity activity;

    public PanoramaPhotoTapListener(TopPanoramaPhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        TopPanoramaPhotoActivity activity = this.activity;
        activity.isFullscreen = !activity.isFullscreen;
        // Called after the flip, so the activity already sees the new value when it updates.
        activity.updateFullscreenState();
        if (activity.isFullscreen) {
            extensions.FileActions.hideSystemUI(activity);
        } else {
            extensions.FileActions.showSystemUI(activity);
        }
    }
}
