/*
 * Kotlin predicate that yields true only for MediaItem entries whose path is not in the activity's
 * ignoredPaths.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;

import models.MediaEntry;
import models.MediaItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PublicItemPredicate extends Lambda implements Function1 {

    public final TopViewPagerOnePictureActivity activity;

    public PublicItemPredicate(TopViewPagerOnePictureActivity topViewPagerOnePictureActivity) {
        super(1);
        this.activity = topViewPagerOnePictureActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        MediaEntry mediaEntry = (MediaEntry) obj;
        t7.h_2.e(mediaEntry, "it");
        // Any other MediaEntry type gives false before ignoredPaths is read; the set is consulted
        // on each call, so later changes to it take effect.
        return Boolean.valueOf((mediaEntry instanceof MediaItem) && !this.activity.ignoredPaths.contains(((MediaItem) mediaEntry).path));
    }
}
