/*
 * Changes the media grid's column count when TopMyRecyclerView reports an edge scroll: next page
 * adds a column up to six, and previous page removes one down to one. Each change writes the new
 * count to the stored config, calls applyColumnCount, then refreshes the media adapter if there is
 * one.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyGridLayoutManager;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;

import app.gallery.adapter.GridItemAdapter;
import extensions.AppSettings;
import helpers.SelectionState;
import models.MediaEntry;

import java.util.ArrayList;

public final class PageEdgeScrollListener implements TopMyRecyclerView.OnEdgeScrollListener {
    public final TopMediaActivity activity;
    public final TopMyGridLayoutManager manager;

    public PageEdgeScrollListener(TopMyGridLayoutManager topMyGridLayoutManager, TopMediaActivity topMediaActivity) {
        this.manager = topMyGridLayoutManager;
        this.activity = topMediaActivity;
    }

    @Override // gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView.OnEdgeScrollListener
    public final void onNextPage() {
        // The limit is checked on the layout manager's live span count, but the new value is the
        // config count plus one; with 5 spans and a stored 5, the config becomes 6 and later calls
        // add nothing.
        if (this.manager.getSpanCount() < 6) {
            ArrayList<MediaEntry> cachedMedia = TopMediaActivity.mediaItems;
            TopMediaActivity topMediaActivity = this.activity;
            topMediaActivity.getClass();
            SelectionState config = AppSettings.getConfig(topMediaActivity);
            config.setColumnCount(config.getColumnCount() + 1);
            // The config is written before applyColumnCount runs, and the adapter is refreshed
            // last; a null adapter just skips the refresh.
            topMediaActivity.applyColumnCount();
            GridItemAdapter adapter = topMediaActivity.getMediaAdapter();
            if (adapter != null) {
                adapter.refresh();
            }
        }
    }

    @Override // gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView.OnEdgeScrollListener
    public final void onPreviousPage() {
        // Mirror of onNextPage: it runs only while more than one span is shown, so the count stops
        // at 1.
        if (this.manager.getSpanCount() > 1) {
            ArrayList<MediaEntry> cachedMedia = TopMediaActivity.mediaItems;
            TopMediaActivity topMediaActivity = this.activity;
            topMediaActivity.getClass();
            SelectionState config = AppSettings.getConfig(topMediaActivity);
            config.setColumnCount(config.getColumnCount() - 1);
            topMediaActivity.applyColumnCount();
            GridItemAdapter adapter = topMediaActivity.getMediaAdapter();
            if (adapter != null) {
                adapter.refresh();
            }
        }
    }
}
