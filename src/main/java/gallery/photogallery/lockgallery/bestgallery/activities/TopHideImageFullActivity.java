/*
 * Full-screen viewer for one item passed in by Intent. The "fileUri" extra names the content, and
 * the "isVideo" flag picks which view shows it. Images load into the ImageView through Glide and
 * get a click listener, with the VideoView hidden. Videos start playing at once in the VideoView,
 * with the ImageView hidden.
 */
package gallery.photogallery.lockgallery.bestgallery.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.util.LinkedHashMap;

import app.gallery.ui.BaseActivity;

import ui.ViewClickListener;

public final class TopHideImageFullActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide_image_full);

        // Get URI from Intent
        Uri fileUri = (Uri) getIntent().getParcelableExtra("fileUri");
        // A missing flag counts as false, so an Intent without isVideo is always shown as an
        // image.
        boolean isVideo = getIntent().getBooleanExtra("isVideo", false);

        // Initialize Views
        ImageView imageView = findViewById(R.id.full_image_view);
        VideoView videoView = findViewById(R.id.full_video_view);

        if (!isVideo) {
            // It's an image, load it with Glide
            imageView.setVisibility(View.VISIBLE);
            // GONE also gives up the hidden view's layout space, so the shown view is laid out
            // without it.
            videoView.setVisibility(View.GONE);
            RequestManager requestManager = Glide.with(this);
            // Glide.with(this) ties the load to this activity's lifecycle, so the request is
            // cancelled when the activity is destroyed.
            requestManager.asDrawable().load(fileUri).into(imageView);
            imageView.setOnClickListener(new ViewClickListener(2, this));
        } else {
            // It's a video, play it in the video view
            imageView.setVisibility(View.GONE);
            // Only the view for the chosen type stays visible. The image branch never touches the
            // VideoView beyond hiding it.
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(fileUri);
            videoView.start();
        }
    }

    public TopHideImageFullActivity() {
        new LinkedHashMap<>();
    }
}
