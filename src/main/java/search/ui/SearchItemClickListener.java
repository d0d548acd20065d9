/*
 * Turns a click in the result grid into navigation. The clicked object must be a MediaItem, and it
 * is routed by the type of its path.
 */
package search.ui;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;

import extensions.FileActions;
import extensions.PathUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import models.MediaItem;

/**
 * Click on a search result: videos open from their path, other media in TopViewPagerActivity.
 */
public final class SearchItemClickListener implements Function1<Object, Unit> {
    public final SearchFragment fragment;

    public SearchItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object item) {
        FragmentActivity activity = fragment.getActivity();
        // Entries of the grid that are not MediaItem do nothing, and neither does a click after
        // the page has lost its activity.
        if (item instanceof MediaItem && activity != null) {
            String path = ((MediaItem) item).path;
            if (PathUtils.isVideoPath(path)) {
                FileActions.openPath(activity, path, false);
            } else {
                Intent intent = new Intent(activity, TopViewPagerActivity.class);
                // The viewer is started with only this path and show_all set to false.
                intent.putExtra("path", path);
                intent.putExtra("show_all", false);
                activity.startActivity(intent);
            }
        }
        // Unit is returned whether or not anything was opened.
        return Unit.INSTANCE;
    }
}
