/*
 * Stateless Kotlin function that casts a MediaEntry to MediaItem, shared through a single
 * INSTANCE.
 */
package app.gallery.ui;

import models.MediaEntry;
import models.MediaItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemAsPhotoFunction extends Lambda implements Function1 {

    public static final ItemAsPhotoFunction INSTANCE = new ItemAsPhotoFunction();

    public ItemAsPhotoFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        MediaEntry mediaEntry = (MediaEntry) obj;
        t7.h_2.e(mediaEntry, "it");
        // An entry that is not a MediaItem throws ClassCastException here, because this function
        // does no filtering.
        return (MediaItem) mediaEntry;
    }
}
