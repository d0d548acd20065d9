/*
 * Loads the cached media list once through getCachedMedia, with the progress bar shown, and
 * re-filters on each edit of the query field by running SwitchRunnable kind 3, which reads
 * mediaList and query. refreshResults switches the empty placeholder and sends the media items'
 * files to a background task. Of the MediaActionListener callbacks, only onRefresh does anything:
 * it reloads the list the same way onCreate does.
 */
package gallery.photogallery.lockgallery.bestgallery.activities;

import android.os.Bundle;
import android.view.View;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.util.ArrayList;

import app.gallery.SwitchRunnable;
import app.gallery.ui.BaseActivity;
import app.gallery.ui.SearchResultFilter;
import app.gallery.ui.SearchResultsCallback;
import extensions.AppSettings;
import extensions.FileActions;
import helpers.TaskRunner;
import interfaces.MediaActionListener;
import kotlin.Unit;
import models.MediaEntry;
import models.MediaFile;
import models.MediaItem;

/**
 * Search over all media: SwitchRunnable kind 3 fills search_grid from mediaList and the query.
 */
public final class TopSearchActivity extends BaseActivity implements MediaActionListener {
    public static final int SEARCH_STATE = 0;

    /** All media, as loaded. */
    public ArrayList<MediaEntry> mediaList = new ArrayList<>();
    public String query = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        FileActions.onTextChangeListener(findViewById(R.id.search_query), text -> {
            // The query is stored before the filter runs, so the filter reads the text just typed.
            query = text;
            new SwitchRunnable(3, this).run();
            return Unit.INSTANCE;
        });
        // The spinner stays up until setLoading(false) is called.
        setLoading(true);
        AppSettings.getCachedMedia(this, "", false, false, new SearchResultsCallback(this));
    }

    public void setLoading(boolean loading) {
        findViewById(R.id.search_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    // Shows the empty placeholder when there are no results; the results' files are handed to the
    // media scanner in the background (SearchResultFilter).
    public void refreshResults(ArrayList<MediaEntry> results) {
        // An empty result shows the placeholder, even while the query is empty.
        findViewById(R.id.search_empty_text_placeholder).setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
        ArrayList<MediaFile> files = new ArrayList<>();
        for (MediaEntry entry : results) {
            // Only MediaItem entries are turned into files; other MediaEntry kinds are skipped, so
            // files can be shorter than results.
            if (entry instanceof MediaItem) {
                files.add(((MediaItem) entry).toFileDirItem());
            }
        }
        TaskRunner.runInBackground(new SearchResultFilter(this, files));
    }

    @Override
    public void onMediaUpdated(ArrayList<MediaEntry> media) {
    }

    @Override
    public void onPathsSelected(ArrayList<String> paths) {
    }

    @Override
    public void trashSelected(ArrayList<MediaFile> selectedItems) {
    }

    @Override
    public void onRefresh() {
        // Same arguments as onCreate, but the spinner is not turned on again.
        AppSettings.getCachedMedia(this, "", false, false, new SearchResultsCallback(this));
    }
}
