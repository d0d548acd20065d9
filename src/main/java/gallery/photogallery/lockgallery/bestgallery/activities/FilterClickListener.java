package gallery.photogallery.lockgallery.bestgallery.activities;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import models.FilterPreview;

/**
 * Click on a filter of the editor's filter row: runs the filter at that position on the editor's
 * source image and shows the result under the filter's title.
 */
public final class FilterClickListener implements Function1<Integer, Unit> {
    public final TopEditActivity2 activity;
    public final ArrayList<FilterPreview> filters;
    /** Index of the filter selected when the row was built. */
    public final int selectedIndex;

    public FilterClickListener(TopEditActivity2 activity, ArrayList<FilterPreview> filters, int selectedIndex) {
        this.activity = activity;
        this.filters = filters;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public Unit invoke(Integer position) {
        FilterPreview filter = filters.get(position);
        activity.applyBitmap(filter.group.apply(activity.sourceHolder.bitmapHolder.get()), filter.group.title, true);
        return Unit.INSTANCE;
    }
}
