package search.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.DispatchRunnable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.MediaViewerActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopPanoramaPhotoActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopPanoramaVideoActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopVideoPlayerActivity;

import java.io.File;

import models.MediaItem;

/**
 * One page of the media viewers: shows {@code mMedium} in the gesture image view, turned by
 * {@code rotationDegrees}.
 */
public final class ImageEditor extends Fragment {
    public MediaItem mMedium;
    public View mView;
    /** Rotation applied so far, in degrees (0, 90, 180 or 270). */
    public int rotationDegrees;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.pager_photo_item, container, false);
        // DispatchRunnable kind 16 picks the loader that fits the file type.
        if (mMedium != null) {
            mView.post(new DispatchRunnable(16, this));
        }
        // A tap plays a video in the player; on other media it toggles full screen.
        imageView().setOnClickListener(v -> {
            if (mMedium != null && mMedium.isVideo()) {
                startActivity(new Intent(requireContext(), TopVideoPlayerActivity.class).setData(Uri.fromFile(new File(mMedium.path))));
            } else if (getActivity() instanceof MediaViewerActivity) {
                ((MediaViewerActivity) getActivity()).toggleFullscreen();
            }
        });
        // A panorama also opens in the panorama screen of its kind.
        if (mMedium != null && mMedium.isPanorama()) {
            View panorama = mView.findViewById(R.id.panorama_outline);
            panorama.setVisibility(View.VISIBLE);
            panorama.setOnClickListener(v -> startActivity(new Intent(requireContext(),
                    mMedium.isVideo() ? TopPanoramaVideoActivity.class : TopPanoramaPhotoActivity.class).putExtra("path", mMedium.path)));
        }
        return mView;
    }

    private ImageView imageView() {
        return mView.findViewById(R.id.gestures_view);
    }

    // Loads the file as an animated GIF.
    public final void loadGif() {
        // A load posted before the page was dropped does nothing.
        if (!isAdded()) {
            return;
        }
        Glide.with(this).asGif().load(mMedium.path).into(imageView());
    }

    // Loads the file as a still image, at full size when highQuality is set.
    public final void loadBitmap(boolean highQuality) {
        if (!isAdded()) {
            return;
        }
        if (highQuality) {
            Glide.with(this).load(mMedium.path).into(imageView());
        } else {
            Glide.with(this).load(mMedium.path).thumbnail(0.25f).into(imageView());
        }
        imageView().setRotation(rotationDegrees);
    }

    // Turns the shown image by degrees (negative turns left).
    public final void rotateBy(int degrees) {
        rotationDegrees = ((rotationDegrees + degrees) % 360 + 360) % 360;
        if (mView != null) {
            imageView().setRotation(rotationDegrees);
        }
    }
}
