package interfaces;

import java.util.ArrayList;

import models.MediaEntry;
import models.MediaFile;

/** Receives what the media grid adapter does to its items (SearchFragment). */
public interface MediaActionListener {
    void onMediaUpdated(ArrayList<MediaEntry> media);

    void onPathsSelected(ArrayList<String> paths);

    void trashSelected(ArrayList<MediaFile> selectedItems);

    void onRefresh();
}
