/*
 * Removes one item from TopViewPagerShowAllActivity after a Boolean confirmation. True adds the
 * item's path to the ignored paths and builds the list of media items that are not ignored. It
 * posts a UI-thread refresh if that list is not empty, and moves to page 0 if one item remains. It
 * then deletes the file, with ShowAllCallback receiving the remaining list.
 */
package app.gallery.ui;

import extensions.FileActions;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;
import java.util.ArrayList;
import models.MediaFile;
import models.MediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowAllSelectionCallback extends Lambda implements Function1 {
    public final TopViewPagerShowAllActivity this$0;
    public final MediaFile $item;

    public ShowAllSelectionCallback(TopViewPagerShowAllActivity this$0, MediaFile item) {
        super(1);
        this.this$0 = this$0;
        this.$item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = ((Boolean) obj).booleanValue();
        if (z) {
            TopViewPagerShowAllActivity topViewPagerShowAllActivity = this.this$0;
            ArrayList<String> selected = topViewPagerShowAllActivity.ignoredPaths;
            // The path is added first so that the filter below also drops this item.
            selected.add(this.$item.path);
            ArrayList<MediaItem> items = new ArrayList<>();
            // keep only the items whose path has not been selected
            for (Object element : topViewPagerShowAllActivity.mediaItems) {
                MediaItem it = (MediaItem) element;
                if (!topViewPagerShowAllActivity.ignoredPaths.contains(it.path)) {
                    items.add(it);
                }
            }
            // An empty list skips the refresh, but the deletion below still runs.
            if (!items.isEmpty()) {
                topViewPagerShowAllActivity.runOnUiThread(new app.gallery.ActivityRefreshTask(8, topViewPagerShowAllActivity, items));
            }
            // For example, removing one of three items leaves two and no page change, while
            // removing one of two leaves one and selects page 0.
            if (items.size() == 1) {
                topViewPagerShowAllActivity.selectPage(0);
            }
            FileActions.deleteFileItem(topViewPagerShowAllActivity, this.$item, false, true, new ShowAllCallback(topViewPagerShowAllActivity, this.$item, items));
        }
        return Unit.INSTANCE;
    }
}
