/*
 * Predicate over media entries that is true only for a MediaItem whose path equals, exactly and
 * case-sensitively, the path of one of the given files.
 */
package search.ui;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import models.MediaEntry;
import models.MediaFile;
import models.MediaItem;

/**
 * Matches the media entries whose path is one of the deleted files.
 */
public final class DeletedMediaFilter implements Function1<MediaEntry, Boolean> {
    public final ArrayList<MediaFile> deleted;

    public DeletedMediaFilter(ArrayList<MediaFile> deleted) {
        this.deleted = deleted;
    }

    @Override
    public Boolean invoke(MediaEntry entry) {
        // Section headers never match, so a filter built on this keeps them.
        if (!(entry instanceof MediaItem)) {
            return false;
        }
        String path = ((MediaItem) entry).path;
        // A linear scan: each call compares against every deleted file until a match is found.
        for (MediaFile file : deleted) {
            if (file.path.equals(path)) {
                return true;
            }
        }
        return false;
    }
}
