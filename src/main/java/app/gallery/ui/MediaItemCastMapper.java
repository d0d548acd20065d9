/*
 * Works as a stateless mapping function reachable through the shared INSTANCE; the same object
 * comes back typed as MediaItem, or a ClassCastException is thrown.
 */
package app.gallery.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Casts a MediaEntry to a MediaItem.
public final class MediaItemCastMapper extends Lambda implements Function1 {
    public static final MediaItemCastMapper INSTANCE = new MediaItemCastMapper();

    public MediaItemCastMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object o1) {
        models.MediaEntry it = (models.MediaEntry) o1;
        t7.h_2.e(it, "it");
        return (models.MediaItem) it;
    }
}
