package gallery.photogallery.lockgallery.bestgallery.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapters.DirectoryAdapter;
import app.gallery.ui.BaseActivity;
import app.gallery.ui.DelayedActionRunnable;
import app.gallery.ui.OldMainClickListener;
import app.gallery.ui.OldMainMediaLoader;
import app.gallery.ui.OpenDirectoryAction;
import extensions.AppSettings;
import fragments.ContainerFragment;
import helpers.TaskRunner;
import models.Directory;

/**
 * The older folders screen: the folders grid, polled for media changes while open.
 */
public final class OldMainActivity extends BaseActivity {
    public static final int ACTIVITY_STATE = 0;
    public static final int COMPANION = 0;
    public static final int INDEX = 0;
    public static final int INIT_FLAG = 0;
    public static final int classInit = 0;

    public final HashMap<Integer, View> viewCache = new HashMap<>();
    public ArrayList<Directory> directories = new ArrayList<>();
    public final ArrayList<String> pathHistory = new ArrayList<>();
    public String pendingPath = "";
    public ArrayList<String> primaryItems = new ArrayList<>();
    public ArrayList<String> secondaryItems = new ArrayList<>();
    public boolean isPickIntent;
    public boolean refreshRequested;
    /** Newest media id and change time seen by the poll (MainRefreshTask). */
    public long lastMediaId;
    public long lastMediaModified;
    public final Handler refreshHandler = new Handler(Looper.getMainLooper());
    public long refreshDelay = 3000;
    public ContainerFragment containerFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_main);
        isPickIntent = "android.intent.action.PICK".equals(getIntent().getAction())
                || "android.intent.action.GET_CONTENT".equals(getIntent().getAction());
        findCachedViewById(R.id.main_menu_button).setOnClickListener(new OldMainClickListener(0, this));
        findCachedViewById(R.id.main_open_home).setOnClickListener(new OldMainClickListener(1, this));
        ((SwipeRefreshLayout) findCachedViewById(R.id.directories_refresh_layout)).setOnRefreshListener(this::loadDirectories);
        loadDirectories();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHandler.postDelayed(new DelayedActionRunnable(0, this), refreshDelay);
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshHandler.removeCallbacksAndMessages(null);
    }

    // Reads the folders in the background; OldMainMediaLoader shows them.
    public void loadDirectories() {
        TaskRunner.runInBackground(new OldMainMediaLoader(this));
    }

    public ContainerFragment getContainerFragment() {
        return containerFragment;
    }

    public DirectoryAdapter getDirectoryAdapter() {
        TopMyRecyclerView grid = (TopMyRecyclerView) findCachedViewById(R.id.directories_grid);
        return grid.getAdapter() instanceof DirectoryAdapter ? (DirectoryAdapter) grid.getAdapter() : null;
    }

    /** Shows dirs filtered by textToSearch (folder names containing it). */
    public static void setupAdapter(OldMainActivity activity, ArrayList<Directory> dirs, String textToSearch, boolean forceRecreate, int mask) {
        activity.runOnUiThread(() -> {
            activity.directories = dirs;
            ArrayList<Directory> shown = new ArrayList<>();
            for (Directory dir : dirs) {
                if (dir.name.toLowerCase().contains(textToSearch.toLowerCase())) {
                    shown.add(dir);
                }
            }
            ((SwipeRefreshLayout) activity.findCachedViewById(R.id.directories_refresh_layout)).setRefreshing(false);
            TopMyRecyclerView grid = (TopMyRecyclerView) activity.findCachedViewById(R.id.directories_grid);
            DirectoryAdapter adapter = activity.getDirectoryAdapter();
            if (adapter == null || forceRecreate) {
                grid.setAdapter(new DirectoryAdapter(activity, shown, grid, dir -> {
                    // OpenDirectoryAction opens the folder once its path is accessible.
                    String path = ((Directory) dir).path;
                    activity.handlePathAccess(path, new OpenDirectoryAction(activity, path));
                    return kotlin.Unit.INSTANCE;
                }));
            } else {
                adapter.dirs = shown;
                adapter.notifyDataSetChanged();
            }
        });
    }

    // Opens the folder options sheet.
    public void openMenu() {
        findCachedViewById(R.id.main_menu).setVisibility(View.VISIBLE);
    }

    // A pick intent hands the result back to the caller.
    public void handlePickIntent(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    public void launch(Intent intent) {
        startActivity(intent);
    }

    // Looks a view up once and keeps it by id; missing views are not cached.
    public final View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
