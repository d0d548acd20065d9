/*
 * Click handler for the panorama video activity with two behaviors chosen by an integer kind. Kind
 * 0 applies the activity's current displayMode to the VR video view. Any other kind calls
 * skip(true) on the activity.
 */
package app.gallery.ui;

import android.view.View;

import com.google.vr.sdk.widgets.video.VrVideoView;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopPanoramaVideoActivity;

public final class PanoramaVideoButtonListener implements View.OnClickListener {
    public final int kind;
    public final TopPanoramaVideoActivity activity;

    public PanoramaVideoButtonListener(TopPanoramaVideoActivity topPanoramaVideoActivity, int kind) {
        this.kind = kind;
        this.activity = topPanoramaVideoActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                ((VrVideoView) this.activity.findCachedViewById(R.id.vr_video_view)).setDisplayMode(this.activity.displayMode);
                return;
            }
            default: {
                this.activity.skip(true);
                return;
            }
        }
    }
}
