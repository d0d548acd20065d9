/*
 * A one-argument Kotlin callback that removes a media file's path from the activity's
 * processingPaths and closes the activity once the item list has run empty.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import models.MediaFile;
import models.MediaItem;

public final class RecentPagerCleanup extends Lambda implements Function1 {
    public final TopViewPagerRecentActivity activity;
    public final MediaFile entry;
    public final ArrayList<MediaItem> items;

    @Override
    public Object invoke(Object p1) {
        ((Boolean) p1).booleanValue();
        TopViewPagerRecentActivity activity = this.activity;
        activity.processingPaths.remove(entry.path);
        // items is the caller's list itself, so its emptiness is checked at call time, after any
        // removals made since construction; updateEmptyState runs before finish.
        if (items.isEmpty()) {
            activity.updateEmptyState();
            activity.finish();
        }
        return Unit.INSTANCE;
    }

    public RecentPagerCleanup(TopViewPagerRecentActivity activity, MediaFile entry, ArrayList<MediaItem> items) {
        super(1);
        this.activity = activity;
        this.entry = entry;
        this.items = items;
    }
}
