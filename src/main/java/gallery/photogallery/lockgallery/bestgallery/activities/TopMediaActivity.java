package gallery.photogallery.lockgallery.bestgallery.activities;

import android.os.Bundle;

import java.util.ArrayList;

import app.gallery.ui.UiUpdateRunnable;
import models.MediaEntry;
import models.MediaItem;

/**
 * Media grid of one folder (intent extra "directory"), or of all media with "show_all".
 */
public final class TopMediaActivity extends MediaGridActivity {
    /** Media of the open folder, shared with the menu handlers. */
    public static ArrayList<MediaEntry> mediaItems = new ArrayList<>();
    /** Items selected in the grid. */
    public static ArrayList<MediaItem> selectedItems = new ArrayList<>();
    /** Set by the pick intents (GET_CONTENT / PICK) and when a viewer was opened for a pick. */
    public boolean isGetImageIntent;
    public boolean isGetVideoIntent;
    public boolean isGetAnyIntent;
    public boolean openedViewer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String type = getIntent().getType();
        boolean pick = "android.intent.action.GET_CONTENT".equals(getIntent().getAction())
                || "android.intent.action.PICK".equals(getIntent().getAction());
        isGetImageIntent = pick && type != null && type.startsWith("image");
        isGetVideoIntent = pick && type != null && type.startsWith("video");
        isGetAnyIntent = pick && !isGetImageIntent && !isGetVideoIntent;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setMedia(ArrayList<MediaEntry> media) {
        mediaItems = media;
        shownMedia = media;
        // UiUpdateRunnable kind 0 sets the placeholders, then calls refreshMediaUi.
        new UiUpdateRunnable(this, media, false, 0).run();
    }

    // Shows the folder name as the title.
    public void refreshTitle() {
        setTitle(folderPath.isEmpty() ? "" : new java.io.File(folderPath).getName());
    }
}
