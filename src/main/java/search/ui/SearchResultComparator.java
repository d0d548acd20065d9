package search.ui;

import java.util.Comparator;

import models.MediaItem;

/**
 * Orders search results by file name, ignoring case.
 */
public final class SearchResultComparator<T> implements Comparator<T> {

    public SearchResultComparator() {
    }

    @Override
    public int compare(T first, T second) {
        return ((MediaItem) first).name.compareToIgnoreCase(((MediaItem) second).name);
    }
}
