package gallery.photogallery.lockgallery.bestgallery.activities;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyGridLayoutManager;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;

import java.util.ArrayList;

import app.gallery.ScreenActionListener;
import app.gallery.ui.MediaPickedCallback;
import app.gallery.ui.PageEdgeScrollListener;
import app.gallery.ui.UiUpdateRunnable;
import app.menu.ActionHandler;
import kotlin.jvm.functions.Function1;
import models.MediaEntry;
import models.MediaItem;

/**
 * Media grid of one folder (intent extra "directory"; "favorites" and "recycle_bin" for those albums),
 * also started to pick media (GET_CONTENT / PICK) or to set a wallpaper ("set_wallpaper_intent").
 */
public final class TopMediaActivity extends MediaGridActivity {
    /** Media of the open folder, shared with the menu handlers. */
    public static ArrayList<MediaEntry> mediaItems = new ArrayList<>();
    /** Items selected in the grid. */
    public static ArrayList<MediaItem> selectedItems = new ArrayList<>();
    /** Set by the pick intents (GET_CONTENT / PICK) and when a viewer was opened for a pick. */
    public boolean isGetImageIntent;
    public boolean isGetVideoIntent;
    public boolean isGetAnyIntent;
    public boolean openedViewer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String type = getIntent().getType();
        boolean pick = "android.intent.action.GET_CONTENT".equals(getIntent().getAction())
                || "android.intent.action.PICK".equals(getIntent().getAction());
        isGetImageIntent = pick && type != null && type.startsWith("image");
        isGetVideoIntent = pick && type != null && type.startsWith("video");
        isGetAnyIntent = pick && !isGetImageIntent && !isGetVideoIntent;
        super.onCreate(savedInstanceState);
        buildMenuSheet(new ScreenActionListener(2, this), false);
        // An edge drag adds or removes a column.
        TopMyRecyclerView grid = (TopMyRecyclerView) findCachedViewById(R.id.media_grid);
        grid.setEdgeScrollListener(new PageEdgeScrollListener((TopMyGridLayoutManager) grid.getLayoutManager(), this));
        refreshTitle();
    }

    // Back from the viewer it opened: items changed there (deleted, renamed, moved) show as they are now.
    @Override
    public void onResume() {
        super.onResume();
        if (openedViewer) {
            openedViewer = false;
            refreshMedia();
        }
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        return new ActionHandler(5, this);
    }

    @Override
    protected Function1<Object, ?> getItemClick() {
        return new MediaPickedCallback(this);
    }

    // A pick of images lists only images, one of videos only videos.
    @Override
    protected ArrayList<MediaItem> filterMedia(ArrayList<MediaItem> media) {
        media.removeIf(item -> isGetImageIntent ? item.isVideo() : isGetVideoIntent && !item.isVideo());
        return media;
    }

    @Override
    public void setMedia(ArrayList<MediaEntry> media) {
        mediaItems = media;
        shownMedia = media;
        // UiUpdateRunnable kind 0 sets the placeholders, then calls refreshMediaUi.
        new UiUpdateRunnable(this, media, false, 0).run();
    }

    // Shows the folder name as the title.
    public void refreshTitle() {
        setTitle(folderPath.isEmpty() ? "" : new java.io.File(folderPath).getName());
    }
}
