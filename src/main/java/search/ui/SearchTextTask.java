package search.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.gallery.adapter.GridItemAdapter;
import app.gallery.ui.MatchFirstComparator;
import app.helpers.MediaFetcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import models.MediaEntry;
import models.MediaItem;

/**
 * Background search: keeps the shared media whose name contains the query, names starting with it
 * first, groups them and shows them in the search grid, or the empty placeholder when none match.
 */
public final class SearchTextTask implements Function0<Unit> {
    public final SearchFragment fragment;
    public final String query;

    public SearchTextTask(SearchFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public Unit invoke() {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return Unit.INSTANCE;
        }
        String text = query.toLowerCase(Locale.getDefault());
        ArrayList<MediaItem> found = new ArrayList<>();
        for (MediaEntry entry : new ArrayList<>(SearchFragment.Companion.getMediaItems())) {
            if (entry instanceof MediaItem && ((MediaItem) entry).name.toLowerCase(Locale.getDefault()).contains(text)) {
                found.add((MediaItem) entry);
            }
        }
        Collections.sort(found, new SearchResultComparator<MediaItem>());
        Collections.sort(found, new MatchFirstComparator<MediaItem>(query));
        ArrayList<MediaEntry> grouped = new MediaFetcher(activity.getApplicationContext()).groupMedia(found, "", true);
        activity.runOnUiThread(() -> {
            // Results of a query that has since changed are dropped, so a late search can't cover a newer one.
            GridItemAdapter adapter = fragment.getView() == null ? null : fragment.getMediaAdapter();
            if (adapter != null && query.equals(fragment.getQuery())) {
                fragment.getCachedView(R.id.search_empty_placeholder).setVisibility(grouped.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.setItems(grouped);
                fragment.updateGrid(grouped);
            }
        });
        return Unit.INSTANCE;
    }
}
