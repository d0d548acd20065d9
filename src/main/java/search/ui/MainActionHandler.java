package search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;
import gallery.photogallery.lockgallery.bestgallery.views.TopCustomSwipeRefreshLayout;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyGridLayoutManager;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapters.DirectoryAdapter;
import app.gallery.ScreenActionListener;
import app.gallery.ui.BaseActivity;
import dialogs.SortDialog;
import extensions.AppSettings;
import models.Directory;

/**
 * Albums tab (page 0) of MainActivity: the folders grid.
 */
public final class MainActionHandler extends Fragment {
    public static final int HANDLER_STATE = 0;

    public final HashMap<Integer, View> viewCache = new HashMap<>();
    /** The folders last shown. */
    public ArrayList<Directory> directories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_top1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TopCustomSwipeRefreshLayout) view.findViewById(R.id.directories_fragment_refresh_layout)).setOnRefreshListener(new ScreenActionListener(4, this));
        reloadAlbums();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    /** True when the app was opened to pick a file (GET_CONTENT or PICK). */
    public final boolean isIntentMode() {
        FragmentActivity activity = getActivity();
        String action = activity != null ? activity.getIntent().getAction() : null;
        return "android.intent.action.GET_CONTENT".equals(action) || "android.intent.action.PICK".equals(action);
    }

    // Reads the sorted folders in the background, then shows them.
    public final void reloadAlbums() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        helpers.TaskRunner.runInBackground(() -> {
            ArrayList<Directory> dirs = AppSettings.getSortedDirectories(activity, new app.helpers.MediaFetcher(activity).getDirectories());
            activity.runOnUiThread(() -> {
                if (getView() != null) {
                    ((TopCustomSwipeRefreshLayout) getView().findViewById(R.id.directories_fragment_refresh_layout)).setRefreshing(false);
                    showDirectories(dirs);
                }
            });
            return kotlin.Unit.INSTANCE;
        });
    }

    // Stores the folders and hands them to the grid's adapter.
    public final void showDirectories(ArrayList<Directory> dirs) {
        directories = dirs;
        setupAdapter(this, dirs);
    }

    /** Gives the grid's adapter the folders, creating the adapter on the first call. */
    public static void setupAdapterDefault(MainActionHandler fragment, ArrayList<Directory> dirs, String textToSearch, boolean forceRecreate, int mask) {
        setupAdapter(fragment, dirs);
    }

    private static void setupAdapter(MainActionHandler fragment, ArrayList<Directory> dirs) {
        TopMyRecyclerView grid = (TopMyRecyclerView) fragment.findCachedViewById(R.id.directories_fragment_grid);
        if (grid == null) {
            return;
        }
        if (grid.getAdapter() instanceof DirectoryAdapter) {
            ((DirectoryAdapter) grid.getAdapter()).updateDirs(dirs);
        } else {
            grid.setAdapter(new DirectoryAdapter((BaseActivity) fragment.requireActivity(), dirs, grid, dir -> {
                fragment.openDirectory((Directory) dir);
                return kotlin.Unit.INSTANCE;
            }));
        }
    }

    // Opens the folder's media grid.
    public final void openDirectory(Directory dir) {
        Intent intent = new Intent(requireActivity(), TopMediaActivity.class);
        intent.putExtra("directory", dir.path);
        startActivity(intent);
    }

    // Refresh hooks of MainActivity's runnables: reload the folders, show them again, re-lay the grid.
    public final void refreshData() {
        reloadAlbums();
    }

    public final void refreshView() {
        showDirectories(directories);
    }

    public final void refreshState() {
        changeColumnCount();
    }

    public final void showAll() {
        applyFilter(63);
    }

    public final void showPhotos() {
        applyFilter(61);
    }

    public final void showVideos() {
        applyFilter(2);
    }

    // Stores the media filter (63 all, 61 photos, 2 videos) and reloads the folders.
    private void applyFilter(int filter) {
        AppSettings.getConfig(requireActivity()).setMediaFilter(filter);
        reloadAlbums();
    }

    // Applies the column count setting to the folders grid.
    public final void changeColumnCount() {
        TopMyRecyclerView grid = (TopMyRecyclerView) findCachedViewById(R.id.directories_fragment_grid);
        if (grid != null && grid.getLayoutManager() instanceof TopMyGridLayoutManager) {
            ((TopMyGridLayoutManager) grid.getLayoutManager()).setSpanCount(AppSettings.getConfig(requireActivity()).getColumnCount());
        }
    }

    // Opens the folder sort dialog; a new order reloads the folders.
    public final void showSortDialog() {
        new SortDialog(requireActivity(), true, false, "", () -> {
            reloadAlbums();
            return kotlin.Unit.INSTANCE;
        });
    }

    // Looks a view of this page up once and keeps it by id; missing views are not cached.
    public final View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
