package gallery.photogallery.lockgallery.bestgallery.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyGridLayoutManager;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.gallery.adapter.GridItemAdapter;
import app.gallery.ui.GridSpanSizeLookup;
import app.gallery.ui.BaseActivity;
import app.menu.ActionHandler;
import dialogs.SortDialog;
import extensions.AppSettings;
import extensions.FileUtils;
import helpers.TaskRunner;
import interfaces.MediaActionListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import models.MediaEntry;
import models.MediaFile;
import models.MediaItem;

/**
 * Base of the media grid screens: loads the media of one folder ("" for all, "favorites", "recycle_bin")
 * into media_grid, with the ⋮ sheet, pull to refresh and the selection bar (media_cab).
 */
public abstract class MediaGridActivity extends BaseActivity implements MediaActionListener {
    /** Folder shown; "" shows all media. */
    public String folderPath = "";
    public boolean showAll;
    /** Sheet of the ⋮ menu. */
    public BottomSheetDialog menuSheet;
    /** The media shown, with section headers. */
    public ArrayList<MediaEntry> shownMedia = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        String directory = getIntent().getStringExtra("directory");
        folderPath = directory != null ? directory : "";
        showAll = getIntent().getBooleanExtra("show_all", false);
        ((SwipeRefreshLayout) findCachedViewById(R.id.media_refresh_layout)).setOnRefreshListener(getRefreshListener());
        findCachedViewById(R.id.media_more).setOnClickListener(v -> menuSheet.show());
        // The selection bar; restoring is offered in the recycle bin only.
        Toolbar cab = (Toolbar) findCachedViewById(R.id.media_cab);
        cab.inflateMenu(R.menu.menu_media_cab);
        cab.getMenu().findItem(R.id.bottom_media_cab_restore_recycle_bin_files).setVisible("recycle_bin".equals(folderPath));
        afterProtection(folderPath, this::refreshMedia);
    }

    /** The pull-to-refresh handler of the screen. */
    protected abstract SwipeRefreshLayout.OnRefreshListener getRefreshListener();

    /** What a tap on a medium does. */
    protected abstract Function1<Object, ?> getItemClick();

    // Builds the ⋮ sheet from menu_media with the screen's handler; the recycle-bin items show only in the bin.
    protected final void buildMenuSheet(NavigationView.OnNavigationItemSelectedListener listener, boolean showDays) {
        View content = getLayoutInflater().inflate(R.layout.menu_bottom_sheet, null);
        menuSheet = new BottomSheetDialog(this, R.style.CustomDialogBottonStyle);
        menuSheet.setContentView(content);
        NavigationView navigationView = content.findViewById(R.id.navigation_view);
        navigationView.inflateMenu(R.menu.menu_media);
        navigationView.setNavigationItemSelectedListener(listener);
        boolean bin = "recycle_bin".equals(folderPath);
        navigationView.getMenu().findItem(R.id.adjust_days).setVisible(showDays);
        navigationView.getMenu().findItem(R.id.sort).setVisible(!showDays);
        navigationView.getMenu().findItem(R.id.empty_recycle_bin).setVisible(bin);
        navigationView.getMenu().findItem(R.id.restore_all_files).setVisible(bin);
    }

    // Loads the folder's media in the background, sorted as chosen for it, then updates the page.
    public void refreshMedia() {
        String key = folderPath.isEmpty() ? "sort_order" : "sort_folder_" + folderPath.toLowerCase();
        int sorting = AppSettings.getConfig(this).prefs.getInt(key, AppSettings.getConfig(this).prefs
                .getInt("sort_order", SortDialog.SORT_BY_DATE_MODIFIED | SortDialog.SORT_DESCENDING));
        TaskRunner.runInBackground(() -> {
            app.helpers.MediaFetcher fetcher = new app.helpers.MediaFetcher(getApplicationContext());
            ArrayList<MediaItem> media;
            if ("recycle_bin".equals(folderPath)) {
                media = fetcher.getFilesFrom(FileUtils.getRecycleBinPath(this), false, false);
            } else if ("favorites".equals(folderPath)) {
                media = new ArrayList<>();
                for (MediaItem item : fetcher.getFilesFrom("", false, false)) {
                    if (item.isFavorite) {
                        media.add(item);
                    }
                }
            } else {
                media = fetcher.getFilesFrom(folderPath, false, false);
            }
            media = filterMedia(media);
            sortMedia(media, sorting);
            ArrayList<MediaEntry> grouped = fetcher.groupMedia(media, folderPath, false);
            runOnUiThread(() -> showLoadedMedia(grouped));
            return Unit.INSTANCE;
        });
    }

    /** Keeps the media the screen shows (all here). Runs in the background. */
    protected ArrayList<MediaItem> filterMedia(ArrayList<MediaItem> media) {
        return media;
    }

    // Orders media by the sort mask of SortDialog; random shuffles, custom keeps the loaded order.
    static void sortMedia(ArrayList<MediaItem> media, int sorting) {
        if ((sorting & SortDialog.SORT_BY_RANDOM) != 0) {
            Collections.shuffle(media);
            return;
        }
        if ((sorting & SortDialog.SORT_BY_CUSTOM) != 0) {
            return;
        }
        Collections.sort(media, (a, b) -> {
            int result;
            if ((sorting & SortDialog.SORT_BY_NAME) != 0) {
                result = a.name.compareToIgnoreCase(b.name);
            } else if ((sorting & SortDialog.SORT_BY_PATH) != 0) {
                result = a.path.compareToIgnoreCase(b.path);
            } else if ((sorting & SortDialog.SORT_BY_SIZE) != 0) {
                result = Long.compare(a.size, b.size);
            } else {
                result = Long.compare(a.modified, b.modified);
            }
            return (sorting & SortDialog.SORT_DESCENDING) != 0 ? -result : result;
        });
    }

    /** Shows freshly loaded media. Runs on the main thread. */
    protected void showLoadedMedia(ArrayList<MediaEntry> media) {
        setMedia(media);
    }

    public void setMedia(ArrayList<MediaEntry> media) {
        shownMedia = media;
        ((SwipeRefreshLayout) findCachedViewById(R.id.media_refresh_layout)).setRefreshing(false);
        refreshMediaUi();
    }

    // Shows shownMedia in the grid, creating the adapter (and the selection bar's handler) on the first call.
    public void refreshMediaUi() {
        TopMyRecyclerView grid = (TopMyRecyclerView) findCachedViewById(R.id.media_grid);
        GridItemAdapter adapter = getMediaAdapter();
        if (adapter == null) {
            adapter = new GridItemAdapter(this, (ViewGroup) findViewById(android.R.id.content), shownMedia, this,
                    false, false, folderPath, grid, getItemClick());
            grid.setAdapter(adapter);
            // Section headers take the whole row.
            TopMyGridLayoutManager manager = (TopMyGridLayoutManager) grid.getLayoutManager();
            manager.setSpanSizeLookup(new GridSpanSizeLookup(adapter, manager));
            ((Toolbar) findCachedViewById(R.id.media_cab)).setOnMenuItemClickListener(new ActionHandler(0, adapter));
        } else {
            adapter.setItems(shownMedia);
        }
        applyColumnCount();
    }

    // Applies the column count setting to the grid.
    public void applyColumnCount() {
        TopMyRecyclerView grid = (TopMyRecyclerView) findCachedViewById(R.id.media_grid);
        if (grid.getLayoutManager() instanceof TopMyGridLayoutManager) {
            ((TopMyGridLayoutManager) grid.getLayoutManager()).setSpanCount(AppSettings.getConfig(this).getColumnCount());
        }
    }

    public GridItemAdapter getMediaAdapter() {
        TopMyRecyclerView grid = (TopMyRecyclerView) findCachedViewById(R.id.media_grid);
        return grid.getAdapter() instanceof GridItemAdapter ? (GridItemAdapter) grid.getAdapter() : null;
    }

    @Override
    public void onMediaUpdated(ArrayList<MediaEntry> media) {
        refreshMedia();
    }

    // The selection bar shows while the grid is in selection mode.
    @Override
    public void onPathsSelected(ArrayList<String> paths) {
        GridItemAdapter adapter = getMediaAdapter();
        findCachedViewById(R.id.media_cab).setVisibility(adapter != null && adapter.selectionEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void trashSelected(ArrayList<MediaFile> selectedItems) {
    }

    @Override
    public void onRefresh() {
        refreshMedia();
    }
}
