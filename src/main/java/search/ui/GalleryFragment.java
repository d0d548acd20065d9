/*
 * Loads all device media through AppSettings.getCachedMedia into the static mediaItems list, then
 * hands the result to UiUpdateRunnable kind 2 while the view exists. A load starts on resume until
 * one has finished, on pull to refresh through MenuActionDispatcher, and through onRefresh.
 * refreshMediaUi puts mediaItems into a single GridItemAdapter, which it creates once per grid and
 * feeds on later calls, and then applies the column count from the config. Taps on grid items go
 * to openItem, which sends videos to FileActions and other media to the pager screen.
 */
package search.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyGridLayoutManager;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;

import java.util.ArrayList;

import app.gallery.adapter.GridItemAdapter;
import app.gallery.MenuActionDispatcher;
import app.gallery.ui.BaseActivity;
import app.gallery.ui.ScrollChangeListener;
import app.gallery.ui.UiUpdateRunnable;
import extensions.AppSettings;
import extensions.FileActions;
import extensions.PathUtils;
import interfaces.MediaActionListener;
import kotlin.Unit;
import models.MediaEntry;
import models.MediaFile;
import models.MediaItem;

/**
 * Library tab (page 1) of MainActivity: all media of the device in one grid.
 */
public final class GalleryFragment extends CachedViewFragment implements MediaActionListener {
    /** The media shown by the grid, shared with the scroll listener. */
    public static ArrayList<MediaEntry> mediaItems = new ArrayList<>();

    /**
     * Set only inside the load callback, so a resume during a load that is still running starts a
     * second load.
     */
    public boolean mediaLoaded;
    public long lastScrollCheckTime;
    public long scrollCheckInterval = 2000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top2, container, false);
        TopMyRecyclerView grid = view.findViewById(R.id.media_grid);
        grid.setOnScrollChangeListener(new ScrollChangeListener(1, view, this));
        ((SwipeRefreshLayout) view.findViewById(R.id.media_refresh_layout)).setOnRefreshListener(new MenuActionDispatcher(1, this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once a load has finished, later resumes keep the media already loaded.
        if (!mediaLoaded) {
            refreshMedia();
        }
    }

    // Loads all media in the background; UiUpdateRunnable then updates the page.
    public final void refreshMedia() {
        FragmentActivity activity = getActivity();
        // A fragment without an activity cannot load and leaves the list as it was.
        if (activity == null) {
            return;
        }
        AppSettings.getCachedMedia(activity, "", false, false, media -> {
            // Replaces the static list, so every reader of GalleryFragment.mediaItems sees the new
            // media, even after this fragment's view is gone.
            mediaItems = media;
            mediaLoaded = true;
            // If the view was destroyed during the load only the data is kept; as mediaLoaded is
            // now true, a later resume does not reload.
            if (getView() != null) {
                new UiUpdateRunnable(this, media, false, 2).run();
            }
            return Unit.INSTANCE;
        });
    }

    // Shows mediaItems in the grid, creating the adapter on the first call.
    public final void refreshMediaUi() {
        TopMyRecyclerView grid = (TopMyRecyclerView) findCachedViewById(R.id.media_grid);
        if (grid == null) {
            return;
        }
        // Reuses the existing adapter so that only the first call creates one for this grid.
        GridItemAdapter adapter = grid.getAdapter() instanceof GridItemAdapter ? (GridItemAdapter) grid.getAdapter() : null;
        if (adapter == null) {
            adapter = new GridItemAdapter((BaseActivity) requireActivity(),
                    (ViewGroup) requireActivity().findViewById(android.R.id.content), mediaItems, this,
                    false, false, "", grid, item -> {
                        openItem(item);
                        return Unit.INSTANCE;
                    });
            grid.setAdapter(adapter);
        } else {
            adapter.setItems(mediaItems);
        }
        // Run after each update so the grid always follows the stored column count.
        applyColumnCount();
    }

    // Applies the column count setting to the grid.
    public final void applyColumnCount() {
        TopMyRecyclerView grid = (TopMyRecyclerView) findCachedViewById(R.id.media_grid);
        // Grids with any other layout manager ignore the setting.
        if (grid != null && grid.getLayoutManager() instanceof TopMyGridLayoutManager) {
            ((TopMyGridLayoutManager) grid.getLayoutManager()).setSpanCount(AppSettings.getConfig(requireContext()).getColumnCount());
            if (grid.getAdapter() != null) {
                // Rebinds every item after the span count has changed.
                grid.getAdapter().notifyDataSetChanged();
            }
        }
    }

    // Videos open from their path, other media in the viewer.
    private void openItem(Object item) {
        // Anything that is not a MediaItem, such as a section header, opens nothing.
        if (item instanceof MediaItem) {
            String path = ((MediaItem) item).path;
            // Decided from the path through PathUtils.isVideoPath, not from the item's type field.
            if (PathUtils.isVideoPath(path)) {
                FileActions.openPath(requireActivity(), path, false);
            } else {
                Intent intent = new Intent(requireActivity(), TopViewPagerActivity.class);
                intent.putExtra("path", path);
                // The pager gets the path of the tapped item and show_all set to true.
                intent.putExtra("show_all", true);
                startActivity(intent);
            }
        }
    }

    // Moves the grid holder's top margin from `from` to `to` over `duration` ms.
    public final void animateTopMargin(int from, int duration, int to) {
        View holder = findCachedViewById(R.id.media_grid_holder);
        if (holder == null) {
            return;
        }
        // Goes from the start value to the end value over the duration; for 0 to 120 over 300 ms
        // the margin passes through values in between on each animation frame.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            // The holder must sit in a RelativeLayout, otherwise this cast fails on the first
            // frame.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getLayoutParams();
            params.topMargin = (Integer) animation.getAnimatedValue();
            holder.setLayoutParams(params);
        });
        animator.start();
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

    /**
     * Another entry point to the same background reload, alongside the swipe refresh listener.
     */
    @Override
    public void onRefresh() {
        refreshMedia();
    }
}
