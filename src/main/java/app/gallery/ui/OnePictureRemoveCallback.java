package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;
import java.util.ArrayList;
import models.MediaFile;
import models.MediaItem;

/**
 * Removes the picture's path from the activity once prepareItem finishes. The boolean argument has
 * no effect on the outcome.
 */
public final class OnePictureRemoveCallback extends t7.i_2 implements s7.l_2 {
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
    public final Object c(Object obj) {
        ((Boolean) obj).booleanValue();
        TopViewPagerOnePictureActivity activity = this.this$0;
        activity.processingPaths.remove(this.$item.path);
        // When no items remain, the empty state is shown and the screen closes.
        if (this.$items.isEmpty()) {
            activity.updateEmptyState();
            activity.finish();
        }
        return h7.g_2.a;
    }
}
