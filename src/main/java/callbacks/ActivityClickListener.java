package callbacks;

import android.view.View;

import gallery.photogallery.lockgallery.bestgallery.activities.TopPanoramaPhotoActivity;

/**
 * Id 1: a tap on the panorama view re-applies the photo panorama screen's fullscreen state; the
 * switch itself is made by the widget's event listener (PanoramaPhotoTapListener), which gets the tap too.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final TopPanoramaPhotoActivity activity;
    public final int id;

    public ActivityClickListener(TopPanoramaPhotoActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            default:
                activity.updateFullscreenState();
                return;
        }
    }
}
