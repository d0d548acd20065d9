/*
 * Sizes grid cells per adapter position, asking the adapter which positions are section headers
 * and the layout manager for the current span count.
 */
package app.gallery.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.adapter.GridItemAdapter;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyGridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridItemAdapter adapter;
    public final TopMyGridLayoutManager layoutManager;

    public GridSpanSizeLookup(GridItemAdapter adapter, TopMyGridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    // Section headers take the whole row
    @Override
    public int getSpanSize(int position) {
        GridItemAdapter gridItemAdapter = adapter;
        // With no adapter every item spans 1; with a span count of 4, a header spans 4 and a
        // regular item 1.
        return (gridItemAdapter == null || !gridItemAdapter.isSectionHeader(position)) ? 1 : layoutManager.getSpanCount();
    }
}
