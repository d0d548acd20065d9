package gallery.photogallery.lockgallery.bestgallery.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.l_2;
import com.bumptech.glide.m_2;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.util.LinkedHashMap;

import compat.BaseCompatActivity;

import ui.ViewClickListener;

public final class TopHideImageFullActivity extends BaseCompatActivity {
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide_image_full);

        // Get URI from Intent
        Uri fileUri = (Uri) getIntent().getParcelableExtra("fileUri");
        // A missing extra counts as false, so the file is treated as an image.
        boolean isVideo = getIntent().getBooleanExtra("isVideo", false);

        // Initialize Views
        ImageView imageView = findViewById(R.id.full_image_view);
        VideoView videoView = findViewById(R.id.full_video_view);

        if (!isVideo) {
            // It's an image, load it with Glide
            imageView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            m_2 requestManager = com.bumptech.glide.b_2.c(this).h(this);
            Context context = requestManager.b;
            com.bumptech.glide.b_2 glide = requestManager.a;
            // Loads the URI from the intent as a Drawable into the image view.
            new l_2<>(glide, requestManager, Drawable.class, context).F(fileUri).C(imageView);
            // Taps on the image go to a ViewClickListener bound to this activity.
            imageView.setOnClickListener(new ViewClickListener(2, this));
        }
    }

    public TopHideImageFullActivity() {
        new LinkedHashMap<>();
    }
}
