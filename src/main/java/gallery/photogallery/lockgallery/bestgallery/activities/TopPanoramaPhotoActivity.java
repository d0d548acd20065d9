package gallery.photogallery.lockgallery.bestgallery.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.google.vr.sdk.widgets.common.VrWidgetView;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;

import gallery.photogallery.lockgallery.bestgallery.R;

import app.gallery.UiTaskRunnable;
import app.gallery.ui.BaseActivity;
import app.gallery.ui.MenuClickListener;
import helpers.TaskRunner;
import kotlin.Unit;

/**
 * Panorama viewer for the image at intent extra "path".
 */
public final class TopPanoramaPhotoActivity extends BaseActivity {
    /** The mode the cardboard button switches to. */
    public int displayMode = VrWidgetView.DisplayMode.FULLSCREEN_STEREO;
    public boolean isFullscreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panorama_photo);
        String path = getIntent().getStringExtra("path");
        findCachedViewById(R.id.cardboard).setOnClickListener(new MenuClickListener(3, this));
        // Decodes the photo in the background; UiTaskRunnable shows it in the panorama view.
        TaskRunner.runInBackground(() -> {
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            runOnUiThread(new UiTaskRunnable(this, bitmap, new VrPanoramaView.Options(), 4));
            return Unit.INSTANCE;
        });
    }

    // Hides the controls in full screen and shows them otherwise.
    public void updateFullscreenState() {
        View controls = findCachedViewById(R.id.panorama_controls);
        if (controls != null) {
            controls.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
        }
    }
}
