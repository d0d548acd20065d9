/*
 * Task that filters the activity's mediaList for MediaItem entries whose name contains the query,
 * ignoring case. It sorts them with MatchFirstComparator and groups them through MediaFetcher with
 * an empty key. Then, on the UI thread, it hands the grouped list to the grid's adapter and to
 * refreshResults.
 */
package app.gallery.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.gallery.adapter.GridItemAdapter;
import app.helpers.MediaFetcher;
import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopSearchActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import models.MediaEntry;
import models.MediaItem;

/**
 * Background search of the search screen: the media whose name contains the query, names starting
 * with it first, are grouped and shown in its grid.
 */
public final class TopSearchQueryTask extends Lambda<Unit> implements Function0<Unit> {
    public final TopSearchActivity activity;
    public final String query;

    public TopSearchQueryTask(TopSearchActivity activity, String query) {
        super(0);
        this.activity = activity;
        this.query = query;
    }

    @Override
    public Unit invoke() {
        ArrayList<MediaItem> matches = new ArrayList<>();
        // mediaList is cast to a raw list, and entries that are not MediaItem are skipped.
        for (Object entry : (ArrayList<?>) activity.mediaList) {
            // Both sides are lowercased with the default locale; for example, the query "Cat"
            // matches "my_cat.jpg".
            if (entry instanceof MediaItem && ((MediaItem) entry).name.toLowerCase().contains(query.toLowerCase())) {
                matches.add((MediaItem) entry);
            }
        }
        matches.sort(new MatchFirstComparator<MediaItem>(query));
        // Grouping finishes before the UI hop, so the UI thread only receives the finished list.
        ArrayList<MediaEntry> grouped = new MediaFetcher(activity).groupMedia(matches, "", false);
        activity.runOnUiThread(() -> {
            RecyclerView grid = activity.findViewById(R.id.search_grid);
            // If the grid's adapter is of another type or absent, it is left alone, but
            // refreshResults still gets the list.
            if (grid.getAdapter() instanceof GridItemAdapter) {
                ((GridItemAdapter) grid.getAdapter()).setItems(grouped);
            }
            activity.refreshResults(grouped);
        });
        return Unit.INSTANCE;
    }
}
