/*
 * Takes each text change of the search bar and, when the search fragment exists, stores the query
 * on it and starts a background search task for that fragment and text.
 */
package common;

import functions.OneArgFunction;
import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity;
import helpers.TaskRunner;
import kotlin.Unit;
import search.ui.SearchFragment;
import search.ui.SearchTextTask;

/** Text typed in the search tab's bar: the search page filters its media by it. */
public final class SearchTextListener implements OneArgFunction<String, Unit> {
    public final MainActivity activity;

    public SearchTextListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(String text) {
        SearchFragment fragment = this.activity.searchFragment;
        // With no search fragment the text is dropped.
        if (fragment != null) {
            fragment.setQuery(text);
            TaskRunner.runInBackground(new SearchTextTask(fragment, text));
        }
        return null;
    }
}
