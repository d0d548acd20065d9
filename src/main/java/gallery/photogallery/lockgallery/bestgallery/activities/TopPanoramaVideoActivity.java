/*
 * Loads the local file named by the "path" extra into a VR video view, then hands its tap and its
 * buttons to listener objects that are given this activity, so they can reach its public flags and
 * methods. The second constructor argument picks the listener's action; the same classes are
 * reused with different numbers. skip seeks within the loaded video. onFullscreenChanged reads
 * isFullscreen to show or hide the time holder, and setSystemUiVisible switches the window's
 * system bars.
 */
package gallery.photogallery.lockgallery.bestgallery.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.vr.sdk.widgets.common.VrWidgetView;
import com.google.vr.sdk.widgets.video.VrVideoView;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.io.File;
import java.io.IOException;

import app.gallery.ui.BaseActivity;
import app.gallery.ui.PanoramaVideoButtonListener;
import app.gallery.ui.PanoramaVideoTapListener;
import app.gallery.ui.PanoramaToggleClickListener;
import extensions.AppSettings;

/**
 * Panorama video player for the video at intent extra "path".
 */
public final class TopPanoramaVideoActivity extends BaseActivity {
    public static final int INDEX = 0;

    /** The mode the cardboard button switches to. */
    public int displayMode = VrWidgetView.DisplayMode.FULLSCREEN_STEREO;
    /** True while a tap on the video has the controls hidden (PanoramaVideoTapListener flips it). */
    public boolean fullscreen;
    public boolean isFullscreen;
    public boolean isExploreEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panorama_video);
        VrVideoView video = (VrVideoView) findCachedViewById(R.id.vr_video_view);
        String path = getIntent().getStringExtra("path");
        // With no path the view stays empty, but every listener below is still attached.
        if (path != null) {
            try {
                video.loadVideo(Uri.fromFile(new File(path)), new VrVideoView.Options());
            } catch (IOException e) {
                // A failed load only shows a toast; setup goes on and the buttons still work.
                AppSettings.showErrorToast(this, e);
            }
        }
        video.setOnClickListener(new PanoramaVideoTapListener(this, 1));
        // Cardboard and next-file share one listener class and are told apart by 0 and 1; explore
        // and full screen do the same with the toggle listener.
        findCachedViewById(R.id.cardboard).setOnClickListener(new PanoramaVideoButtonListener(this, 0));
        findCachedViewById(R.id.video_next_file).setOnClickListener(new PanoramaVideoButtonListener(this, 1));
        findCachedViewById(R.id.explore).setOnClickListener(new PanoramaToggleClickListener(this, 0));
        findCachedViewById(R.id.video_fullscreen).setOnClickListener(new PanoramaToggleClickListener(this, 1));
    }

    // Skips ten seconds forward or back.
    public void skip(boolean forward) {
        VrVideoView video = (VrVideoView) findCachedViewById(R.id.vr_video_view);
        // Positions are in milliseconds. For example, at 95000 of a 100000 video, forward gives
        // 105000, which is clamped to 100000; at 4000, back gives -6000, which is clamped to 0.
        long position = video.getCurrentPosition() + (forward ? 10000 : -10000);
        video.seekTo(Math.max(0, Math.min(video.getDuration(), position)));
    }

    public void setSystemUiVisible(boolean visible) {
        // Hiding sets both flags so the navigation and status bars go together; showing clears
        // every flag at once.
        getWindow().getDecorView().setSystemUiVisibility(visible ? View.SYSTEM_UI_FLAG_VISIBLE
                : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public void showControls() {
        findCachedViewById(R.id.video_time_holder).setVisibility(View.VISIBLE);
    }

    public void hideControls() {
        findCachedViewById(R.id.video_time_holder).setVisibility(View.GONE);
    }

    // Hides the controls in full screen.
    public void onFullscreenChanged() {
        // Call this after changing isFullscreen. Only the time holder reacts to it.
        if (isFullscreen) {
            hideControls();
        } else {
            showControls();
        }
    }
}
