/*
 * Runs after a single picture's deletion. The item's path is removed from the activity's
 * processing paths. If the captured list is then empty, the activity updates its empty state and
 * finishes.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;
import java.util.ArrayList;
import models.MediaFile;
import models.MediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnePictureRemoveCallback extends Lambda implements Function1 {
    public final TopViewPagerOnePictureActivity this$0;
    public final MediaFile $item;
    public final ArrayList<MediaItem> $items;

    public OnePictureRemoveCallback(TopViewPagerOnePictureActivity this$0, MediaFile item, ArrayList<MediaItem> items) {
        super(1);
        this.this$0 = this$0;
        this.$item = item;
        this.$items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        TopViewPagerOnePictureActivity activity = this.this$0;
        activity.processingPaths.remove(this.$item.path);
        // The list is checked here, not changed. A non-empty list leaves the activity open.
        if (this.$items.isEmpty()) {
            activity.updateEmptyState();
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
