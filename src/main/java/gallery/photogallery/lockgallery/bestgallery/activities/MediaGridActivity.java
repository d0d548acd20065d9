package gallery.photogallery.lockgallery.bestgallery.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyGridLayoutManager;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.gallery.adapter.GridItemAdapter;
import app.gallery.ui.BaseActivity;
import extensions.AppSettings;
import extensions.FileActions;
import extensions.PathUtils;
import interfaces.MediaActionListener;
import kotlin.Unit;
import models.MediaEntry;
import models.MediaFile;
import models.MediaItem;

/**
 * Base of the media grid screens: loads the media of one folder ("" for all) into media_grid.
 */
public abstract class MediaGridActivity extends BaseActivity implements MediaActionListener {
    public final HashMap<Integer, View> viewCache = new HashMap<>();
    /** Folder shown; "" shows all media. */
    public String folderPath = "";
    public boolean showAll;
    /** Sheet of the ⋮ menu, while it is built. */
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
        ((SwipeRefreshLayout) findCachedViewById(R.id.media_refresh_layout)).setOnRefreshListener(this::refreshMedia);
        refreshMedia();
    }

    // Loads the folder's media in the background, then updates the page.
    public void refreshMedia() {
        AppSettings.getCachedMedia(this, folderPath, false, false, media -> {
            setMedia(media);
            return Unit.INSTANCE;
        });
    }

    public void setMedia(ArrayList<MediaEntry> media) {
        shownMedia = media;
        ((SwipeRefreshLayout) findCachedViewById(R.id.media_refresh_layout)).setRefreshing(false);
        refreshMediaUi();
    }

    // Shows shownMedia in the grid, creating the adapter on the first call.
    public void refreshMediaUi() {
        TopMyRecyclerView grid = (TopMyRecyclerView) findCachedViewById(R.id.media_grid);
        GridItemAdapter adapter = getMediaAdapter();
        if (adapter == null) {
            grid.setAdapter(new GridItemAdapter(this, (ViewGroup) findViewById(android.R.id.content), shownMedia, this,
                    false, false, "", grid, item -> {
                        openItem(item);
                        return Unit.INSTANCE;
                    }));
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

    // Videos open from their path, other media in the viewer.
    public void openItem(Object item) {
        if (item instanceof MediaItem) {
            String path = ((MediaItem) item).path;
            if (PathUtils.isVideoPath(path)) {
                FileActions.openPath(this, path, false);
            } else {
                Intent intent = new Intent(this, TopViewPagerActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("show_all", showAll);
                startActivity(intent);
            }
        }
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
        refreshMedia();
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
