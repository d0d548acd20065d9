/*
 * A one-argument Kotlin callback that takes a string and passes it to the viewer activity's
 * handlePathAccess, together with a SaveProgressCallback carrying the stored query and that same
 * string.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchResultHandler extends Lambda implements Function1 {
    public final TopViewPagerShowAllActivity activity;
    public final String query;

    @Override
    public Object invoke(Object p1) {
        String it = (String) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        TopViewPagerShowAllActivity topViewPagerShowAllActivity = activity;
        // The string must be non-null; the query captured at construction is forwarded unchanged
        // on every call.
        topViewPagerShowAllActivity.handlePathAccess(it, new SaveProgressCallback(topViewPagerShowAllActivity, query, it));
        return Unit.INSTANCE;
    }

    public SearchResultHandler(TopViewPagerShowAllActivity activity, String query) {
        super(1);
        this.activity = activity;
        this.query = query;
    }
}
