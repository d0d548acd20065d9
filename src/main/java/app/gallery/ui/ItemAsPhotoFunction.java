package app.gallery.ui;

import models.MediaEntry;
import models.MediaItem;

public final class ItemAsPhotoFunction extends t7.i_2 implements s7.l_2 {

    public static final ItemAsPhotoFunction INSTANCE = new ItemAsPhotoFunction();

    public ItemAsPhotoFunction() {
        super(1);
    }

    @Override
    public final Object c(Object obj) {
        MediaEntry mediaEntry = (MediaEntry) obj;
        t7.h_2.e(mediaEntry, "it");
        // The cast is unchecked. Any entry that is not a MediaItem throws ClassCastException.
        return (MediaItem) mediaEntry;
    }
}
