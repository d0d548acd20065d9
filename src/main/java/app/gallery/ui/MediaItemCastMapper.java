package app.gallery.ui;

// Casts a MediaEntry to a MediaItem.
public final class MediaItemCastMapper extends t7.i_2 implements s7.l_2 {
    public static final MediaItemCastMapper INSTANCE = new MediaItemCastMapper();

    public MediaItemCastMapper() {
        super(1);
    }

    @Override
    public final Object c(Object o1) {
        models.MediaEntry it = (models.MediaEntry) o1;
        t7.h_2.e(it, "it");
        // Throws ClassCastException when the entry is not also a MediaItem; no copy is made.
        return (models.MediaItem) it;
    }
}
