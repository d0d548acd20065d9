/*
 * Orders media entries so that entries matching the search query come before the rest.
 */
package app.gallery.ui;

import java.util.Comparator;

import models.MediaEntry;
import models.MediaItem;
import text.StringUtils;

import kotlin.comparisons.ComparisonsKt;

public final class MatchFirstComparator<T> implements Comparator {
    public final String query;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        MediaEntry mediaEntry = (MediaEntry) obj;
        Boolean valueOf = mediaEntry instanceof MediaItem && !StringUtils.startsWith(((MediaItem) mediaEntry).name, this.query, true);
        MediaEntry mediaEntry2 = (MediaEntry) obj2;
        return ComparisonsKt.compareValues(valueOf, mediaEntry2 instanceof MediaItem && !StringUtils.startsWith(((MediaItem) mediaEntry2).name, this.query, true));
    }

    public MatchFirstComparator(String query) {
        this.query = query;
    }
}
