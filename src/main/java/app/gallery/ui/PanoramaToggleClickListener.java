/*
 * Click handler for two toggles in the panorama video activity, chosen by an integer kind. Kind 0
 * flips explore mode, applies it as pure touch tracking on the VR video view and swaps the explore
 * icon. Any other kind flips fullscreen, notifies the activity, and then hides or shows the system
 * UI.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.ImageView;

import com.google.vr.sdk.widgets.video.VrVideoView;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopPanoramaVideoActivity;

import extensions.FileActions;

public final class PanoramaToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final TopPanoramaVideoActivity activity;

    public PanoramaToggleClickListener(TopPanoramaVideoActivity topPanoramaVideoActivity, int kind) {
        this.kind = kind;
        this.activity = topPanoramaVideoActivity;
    }

    @Override
    public final void onClick(View v) {
        TopPanoramaVideoActivity topPanoramaVideoActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // The flag is flipped first, so both the view setting and the icon below read the
                // new value.
                topPanoramaVideoActivity.isExploreEnabled ^= true;
                ((VrVideoView) topPanoramaVideoActivity.findCachedViewById(R.id.vr_video_view)).setPureTouchTracking(topPanoramaVideoActivity.isExploreEnabled);
                ((ImageView) topPanoramaVideoActivity.findCachedViewById(R.id.explore))
                        .setImageResource(topPanoramaVideoActivity.isExploreEnabled ? R.drawable.ic_explore_vector : R.drawable.ic_explore_off_vector);
                return;
            }
            default: {
                // onFullscreenChanged runs after the flip, so it sees the new fullscreen state.
                topPanoramaVideoActivity.isFullscreen ^= true;
                topPanoramaVideoActivity.onFullscreenChanged();
                if (topPanoramaVideoActivity.isFullscreen) {
                    FileActions.hideSystemUI(topPanoramaVideoActivity);
                } else {
                    FileActions.showSystemUI(topPanoramaVideoActivity);
                }
            }
        }
    }
}
