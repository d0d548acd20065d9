/*
 * Sets how many grid columns each adapter position takes in the search grid, so section headers
 * span a full row.
 */
package app.gallery.ui;

import app.gallery.adapter.GridItemAdapter;

import androidx.recyclerview.widget.GridLayoutManager;

import gallery.photogallery.lockgallery.bestgallery.views.TopMyGridLayoutManager;

public final class SearchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridItemAdapter helper;
    public final TopMyGridLayoutManager manager;

    public SearchSpanSizeLookup(GridItemAdapter helper, TopMyGridLayoutManager manager) {
        this.helper = helper;
        this.manager = manager;
    }

    // Headers take the full row, other items a single span
    @Override
    public final int getSpanSize(int position) {
        GridItemAdapter adapter = helper;
        // With a span count of 4, a header returns 4 and fills its row while other items return 1
        // and sit four to a row; a null adapter gives every position one span.
        if (adapter != null && adapter.isSectionHeader(position)) {
            return manager.getSpanCount();
        }
        return 1;
    }
}
