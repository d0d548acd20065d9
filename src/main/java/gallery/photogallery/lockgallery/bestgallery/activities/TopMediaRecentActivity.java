package gallery.photogallery.lockgallery.bestgallery.activities;

import java.util.ArrayList;

import models.MediaEntry;

/**
 * Media grid of the recent media.
 */
public final class TopMediaRecentActivity extends MediaGridActivity {
    /** Recent media shown, shared with the menu handlers. */
    public static ArrayList<MediaEntry> mediaItems = new ArrayList<>();
    /** Text typed in the search bar. */
    public String searchQuery = "";

    @Override
    public void setMedia(ArrayList<MediaEntry> media) {
        mediaItems = media;
        super.setMedia(media);
    }
}
