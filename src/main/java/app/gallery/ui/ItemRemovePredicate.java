/*
 * Compares an entry's path with each item's path in turn and returns true at the first match.
 */
package app.gallery.ui;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import models.MediaFile;

/** True for a selected entry whose path is one of the handled items' paths. */
public final class ItemRemovePredicate extends Lambda<Boolean> implements Function1<Object, Boolean> {
    public final ArrayList<MediaFile> items;

    public ItemRemovePredicate(ArrayList<MediaFile> items) {
        super(1);
        this.items = items;
    }

    @Override
    public Boolean invoke(Object entry) {
        // An entry that is not a MediaFile is compared by its string form, so a plain path string
        // matches too. A null entry becomes the text "null".
        String path = entry instanceof MediaFile ? ((MediaFile) entry).path : String.valueOf(entry);
        // This is a linear scan, and an empty items list always gives false.
        for (MediaFile item : items) {
            if (item.path.equals(path)) {
                return true;
            }
        }
        return false;
    }
}
