/*
 * Runs the older folder grid screen. onCreate wires the header buttons, the search callback and
 * pull to refresh, then calls loadDirectories. loadDirectories reads and sorts the folders on a
 * background thread, stores them in containerFragment, and lets OldMainShowFoldersTask display
 * them. setupAdapter is the UI-thread step that builds or updates the DirectoryAdapter, or hands a
 * non-empty search to UiTaskRunnable. While the screen is resumed, a DelayedActionRunnable is
 * posted on refreshHandler, and pausing clears it.
 */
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

import app.adapters.DirectoryAdapter;
import app.gallery.UiTaskRunnable;
import app.gallery.ui.BaseActivity;
import app.gallery.ui.DelayedActionRunnable;
import app.gallery.ui.DirectoriesSearchCallback;
import app.gallery.ui.MainActivityTask;
import app.gallery.ui.MainMenuClickListener;
import app.gallery.ui.OldMainClickListener;
import app.gallery.ui.OldMainItemCallback;
import app.gallery.ui.OldMainShowFoldersTask;
import app.gallery.ui.OldMainItemsLoadTask;
import app.gallery.ui.OldMainPathAction;
import app.helpers.MediaFetcher;
import dialogs.FilePickerDialog;
import extensions.AppSettings;
import fragments.ContainerFragment;
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu1;
import helpers.TaskRunner;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import models.Directory;
import models.PickResult;

/**
 * The older folders screen: the folders grid (filtered while typing in the search bar), polled for
 * media changes while open.
 */
public final class OldMainActivity extends BaseActivity {
    public static final int ACTIVITY_STATE = 0;
    public static final int COMPANION = 0;
    public static final int INDEX = 0;
    public static final int INIT_FLAG = 0;
    public static final int classInit = 0;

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
    /** Holds the loaded folder list. */
    public ContainerFragment containerFragment = new ContainerFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_main);
        // Both PICK and GET_CONTENT count as pick requests. equals is called on the literal, so a
        // null action just leaves isPickIntent false.
        isPickIntent = "android.intent.action.PICK".equals(getIntent().getAction())
                || "android.intent.action.GET_CONTENT".equals(getIntent().getAction());
        // The three header buttons share OldMainClickListener, told apart by the integer passed
        // along with the activity.
        findCachedViewById(R.id.main_menu_button).setOnClickListener(new OldMainClickListener(0, this));
        findCachedViewById(R.id.main_open_home).setOnClickListener(new OldMainClickListener(1, this));
        findCachedViewById(R.id.main_folder_options).setOnClickListener(new OldMainClickListener(2, this));
        // The picker opens at the last path kept in the settings, and OldMainPathAction receives
        // the chosen path.
        findCachedViewById(R.id.main_choose_path).setOnClickListener(v ->
                new FilePickerDialog(this, AppSettings.getConfig(this).getLastPath(), false, false, false, new OldMainPathAction(this)));
        // The "search files" label opens the search over all media.
        findCachedViewById(R.id.directories_switch_searching).setOnClickListener(new MainMenuClickListener(0, this));
        ((TopMySearchMenu1) findCachedViewById(R.id.main_menu)).onSearchTextChangedListener = new DirectoriesSearchCallback(this);
        ((SwipeRefreshLayout) findCachedViewById(R.id.directories_refresh_layout)).setOnRefreshListener(this::loadDirectories);
        loadDirectories();
        // Purges recycle-bin items older than 30 days.
        new MainActivityTask(0, this).run();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the default refreshDelay of 3000 the runnable fires 3 s after resuming, and only if
        // the screen is not paused before then.
        refreshHandler.postDelayed(new DelayedActionRunnable(0, this), refreshDelay);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null drops every pending runnable and message on refreshHandler, not only the
        // one posted in onResume.
        refreshHandler.removeCallbacksAndMessages(null);
    }

    // Reads the folders in the background into the container fragment; OldMainShowFoldersTask shows them.
    public void loadDirectories() {
        // The folder scan and the settings reads below run off the main thread.
        TaskRunner.runInBackground(() -> {
            new OldMainItemsLoadTask(this).invoke();
            // Folders from MediaFetcher are ordered by the saved sort settings before being stored
            // on containerFragment, the same object getContainerFragment returns.
            containerFragment.folders = AppSettings.getSortedDirectories(this, new MediaFetcher(this).getDirectories());
            // The newest media id and change time are read right after the folder scan, so they
            // match the list just stored.
            lastMediaId = AppSettings.getLatestMediaId(this);
            lastMediaModified = AppSettings.getLatestMediaModified(this);
            // Runs last, after the folder list and both media markers are in place.
            new OldMainShowFoldersTask(this).invoke();
            return Unit.INSTANCE;
        });
    }

    public String getSearchQuery() {
        return ((TopMySearchMenu1) findCachedViewById(R.id.main_menu)).getCurrentQuery();
    }

    public ContainerFragment getContainerFragment() {
        return containerFragment;
    }

    public DirectoryAdapter getDirectoryAdapter() {
        TopMyRecyclerView grid = (TopMyRecyclerView) findCachedViewById(R.id.directories_grid);
        // Returns null when the grid has no adapter yet or holds another type; setupAdapter takes
        // null to mean a new adapter must be made.
        return grid.getAdapter() instanceof DirectoryAdapter ? (DirectoryAdapter) grid.getAdapter() : null;
    }

    /**
     * Shows dirs; a non-empty textToSearch filters them first (UiTaskRunnable 3). The list is kept
     * as the screen's folders unless a search is under way.
     */
    public static void setupAdapter(OldMainActivity activity, ArrayList<Directory> dirs, String textToSearch, boolean forceRecreate, int mask) {
        activity.runOnUiThread(() -> {
            // directories is replaced only when neither the passed text nor the search bar holds a
            // query, so a filtered result never replaces the full folder list.
            if (textToSearch.isEmpty() && activity.getSearchQuery().isEmpty()) {
                activity.directories = dirs;
            }
            // A non-empty search returns here, before the refresh indicator and adapter steps
            // below; UiTaskRunnable with mode 3 receives the list through the ObjectRef.
            if (!textToSearch.isEmpty()) {
                Ref.ObjectRef<ArrayList<Directory>> dirsToShow = new Ref.ObjectRef<>();
                dirsToShow.element = dirs;
                new UiTaskRunnable(textToSearch, dirsToShow, activity, 3).run();
                return;
            }
            ((SwipeRefreshLayout) activity.findCachedViewById(R.id.directories_refresh_layout)).setRefreshing(false);
            TopMyRecyclerView grid = (TopMyRecyclerView) activity.findCachedViewById(R.id.directories_grid);
            DirectoryAdapter adapter = activity.getDirectoryAdapter();
            // A new adapter is made on the first display or when forceRecreate is set; otherwise
            // updateDirs gives the new list to the existing adapter.
            if (adapter == null || forceRecreate) {
                // A tap hands the folder to OldMainItemCallback.
                grid.setAdapter(new DirectoryAdapter(activity, dirs, grid, dir -> {
                    // The tapped folder's path goes to OldMainItemCallback wrapped in a PickResult
                    // with 0 as its second value.
                    new OldMainItemCallback(activity).invoke(new PickResult(((Directory) dir).path, 0));
                    return Unit.INSTANCE;
                }));
            } else {
                adapter.updateDirs(dirs);
            }
        });
    }

    // Opens the folder options sheet.
    public void openMenu() {
        findCachedViewById(R.id.main_menu).setVisibility(View.VISIBLE);
    }

    // A pick intent hands the result back to the caller.
    public void handlePickIntent(Intent intent) {
        // The caller receives RESULT_OK with the given intent as data, and the screen closes at
        // once.
        setResult(RESULT_OK, intent);
        finish();
    }

    public void launch(Intent intent) {
        startActivity(intent);
    }
}
