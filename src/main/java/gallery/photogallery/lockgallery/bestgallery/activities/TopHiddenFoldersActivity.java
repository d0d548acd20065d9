/*
 * Screen listing hidden folders. On creation it sets the layout, starts GetHiddenFoldersTask in
 * the background with a HiddenFoldersCallback bound to this activity, and wires the toolbar's menu
 * handler and title. It also links toolbar scrolling to the folder list. loadFolders, reached
 * through FoldersListener, starts the same task again. Views are found by id once and kept in
 * viewCache, and ToolbarHelper updates the toolbar on every resume.
 */
package gallery.photogallery.lockgallery.bestgallery.activities;

import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;

import java.util.LinkedHashMap;

import helpers.TaskRunner;

import listeners.FoldersListener;

import app.menu.ActionHandler;

import tasks.GetHiddenFoldersTask;

import app.gallery.ui.BaseActivity;
import app.gallery.ui.HiddenFoldersCallback;
import ui.ToolbarHelper;

public final class TopHiddenFoldersActivity extends BaseActivity implements FoldersListener {
    public static final int DEFAULT_MODE_VALUE_GRID = 0;
    /**
     * Maps a boxed view id to its View. findCachedView fills it lazily.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Returns the cached view for id, or looks it up with findViewById. A view is cached only when
     * found, so a missing id returns null and is searched again on the next call.
     */
    public final View findCachedView(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                linkedHashMap.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public final void loadFolders() {
        // A fresh task and callback are built on each call, so repeated calls start separate
        // background runs.
        GetHiddenFoldersTask getHiddenFolders = new GetHiddenFoldersTask(this, new HiddenFoldersCallback(this));
        TaskRunner.runInBackground(getHiddenFolders);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedView call, or findViewById finds nothing and
        // the toolbar calls below fail on null.
        setContentView(R.layout.activity_manage_folders);

        // The activity is handed to both the task and its callback.
        GetHiddenFoldersTask getHiddenFolders = new GetHiddenFoldersTask(this, new HiddenFoldersCallback(this));
        TaskRunner.runInBackground(getHiddenFolders);
        ((MaterialToolbar) findCachedView(R.id.manage_folders_toolbar)).setOnMenuItemClickListener(new ActionHandler(4, this));

        ((MaterialToolbar) findCachedView(R.id.manage_folders_toolbar)).setTitle(getString(R.string.hidden_folders));

        CoordinatorLayout coordinator = (CoordinatorLayout) findCachedView(R.id.manage_folders_coordinator);
        TopMyRecyclerView list = (TopMyRecyclerView) findCachedView(R.id.manage_folders_list);
        toolbarScrollEnabled = false;
        // These lookups reuse the views cached above, so the list and toolbar are not searched for
        // again.
        setupToolbarScrolling((TopMyRecyclerView) findCachedView(R.id.manage_folders_list), (MaterialToolbar) findCachedView(R.id.manage_folders_toolbar));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // This runs on every resume, so the toolbar is updated again each time the screen comes
        // back to the foreground.
        ToolbarHelper.updateToolbar(this, (MaterialToolbar) findCachedView(R.id.manage_folders_toolbar));
    }
}
