/*
 * Sets showVideos before the parent's onCreate runs, because the parent reads it to decide whether
 * to hand off to the player.
 */
package gallery.photogallery.lockgallery.bestgallery.activities;

import android.os.Bundle;

/**
 * Video viewer (vault): TopPhotoVideoActivity with videos shown.
 */
public final class TopVideoActivity extends TopPhotoVideoActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        showVideos = true;
        super.onCreate(savedInstanceState);
    }
}
