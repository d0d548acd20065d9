/*
 * Receives search results, stores a copy in the search activity when there are any, and then
 * switches the activity out of its loading state. The UI switch is posted as a SwitchRunnable of
 * kind 3.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopSearchActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.gallery.SwitchRunnable;

public final class SearchResultsCallback extends Lambda implements Function1 {
    public final TopSearchActivity activity;

    public SearchResultsCallback(TopSearchActivity topSearchActivity) {
        super(1);
        this.activity = topSearchActivity;
    }

    @Override
    public Object invoke(Object object) {
        ArrayList arrayList = (ArrayList) object;
        boolean notEmpty = !arrayList.isEmpty();
        TopSearchActivity topSearchActivity = this.activity;
        if (notEmpty) {
            // clone gives a new list holding the same elements, so later changes to the caller's
            // list do not alter mediaList. An empty result leaves the previous mediaList in place.
            topSearchActivity.mediaList = (ArrayList) arrayList.clone();
        }
        topSearchActivity.runOnUiThread(new SwitchRunnable(3, topSearchActivity));
        // Runs on the calling thread, so loading may be cleared before the posted runnable has
        // executed.
        topSearchActivity.setLoading(false);
        return Unit.INSTANCE;
    }
}
