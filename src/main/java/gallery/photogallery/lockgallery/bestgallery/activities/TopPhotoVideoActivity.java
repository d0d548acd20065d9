package gallery.photogallery.lockgallery.bestgallery.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.io.File;

import app.gallery.ScreenActionListener;
import app.gallery.ui.BaseActivity;
import models.MediaItem;

/**
 * Viewer for one file opened from outside the gallery (intent data): shows a photo, or hands a
 * video to TopVideoPlayerActivity.
 */
public class TopPhotoVideoActivity extends BaseActivity {
    public static final int companionMarker = 0;

    public boolean showVideos = true;
    public Uri mUri;
    /** The opened file, when the uri names a local file. */
    public MediaItem medium;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_video);
        mUri = getIntent().getData();
        if (mUri == null) {
            finish();
            return;
        }
        if (showVideos) {
            startActivity(new Intent(this, TopVideoPlayerActivity.class).setData(mUri));
            finish();
            return;
        }
        if ("file".equals(mUri.getScheme()) && mUri.getPath() != null) {
            File file = new File(mUri.getPath());
            medium = new MediaItem(null, file.getName(), file.getPath(), file.getParent(), file.lastModified(),
                    file.lastModified(), file.length(), 1, 0, false, 0L, 0L);
        }
        MaterialToolbar toolbar = (MaterialToolbar) findViewByIdCached(R.id.photo_video_toolbar);
        toolbar.setOnMenuItemClickListener(new ScreenActionListener(6, this));
        toolbar.setNavigationOnClickListener(v -> finish());
        Glide.with(this).load(mUri).into((ImageView) findViewByIdCached(R.id.photo_view));
    }

    // Subclasses look views up through their own cache.
    public View findViewByIdCached(int id) {
        return findViewById(id);
    }
}
