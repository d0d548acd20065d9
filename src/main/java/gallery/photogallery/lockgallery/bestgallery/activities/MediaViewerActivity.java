package gallery.photogallery.lockgallery.bestgallery.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import adapters.MediaViewerPagerAdapter;
import app.gallery.ui.BaseActivity;
import extensions.AppSettings;
import kotlin.Unit;
import models.MediaEntry;
import models.MediaItem;
import search.ui.ImageEditor;

/**
 * Base of the media viewers: pages through the media of the opened file's folder (intent extras
 * "path" and "show_all").
 */
public abstract class MediaViewerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public final HashMap<Integer, View> viewCache = new HashMap<>();
    /** The media the pager shows. */
    public ArrayList<MediaItem> mediaItems = new ArrayList<>();
    /** Paths hidden from the pager until the next reload. */
    public ArrayList<String> ignoredPaths = new ArrayList<>();
    public ArrayList<String> storedPaths = new ArrayList<>();
    public boolean isFullscreen;
    public boolean showAll;
    public String path = "";
    public int wallpaperFlag;
    /** Slideshow state: the items shown, the next index, the path shown when it started. */
    public java.util.List<MediaItem> slideshowItems = new ArrayList<>();
    public int slideshowIndex;
    public String savedPath = "";
    public boolean slideshowStarted;
    public int slideshowInterval = 5;
    public boolean slideshowMoveBackwards;
    /** Paths being deleted or moved; their pages are dropped when the job ends. */
    public ArrayList<String> processingPaths = new ArrayList<>();
    /** Page shown by the pager. */
    public int currentIndex;
    private final Handler slideshowHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medium);
        String extraPath = getIntent().getStringExtra("path");
        path = extraPath != null ? extraPath : "";
        showAll = getIntent().getBooleanExtra("show_all", false);
        ((ViewPager) findCachedViewById(R.id.view_pager)).addOnPageChangeListener(this);
        MaterialToolbar toolbar = (MaterialToolbar) findCachedViewById(R.id.medium_viewer_toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> finish());
        }
        refreshViewPager(true);
    }

    // Loads the media of the opened file's folder (all media with show_all) and shows them.
    public void refreshViewPager(boolean selectOpenedPath) {
        String parent = showAll ? "" : new File(path).getParent();
        AppSettings.getCachedMedia(this, parent == null ? "" : parent, false, false, entries -> {
            ArrayList<MediaItem> media = new ArrayList<>();
            for (MediaEntry entry : entries) {
                if (entry instanceof MediaItem && !ignoredPaths.contains(((MediaItem) entry).path)) {
                    media.add((MediaItem) entry);
                }
            }
            String current = selectOpenedPath ? path : getCurrentPath();
            showMedia(media, false);
            for (int i = 0; i < media.size(); i++) {
                if (media.get(i).path.equals(current)) {
                    ((ViewPager) findCachedViewById(R.id.view_pager)).setCurrentItem(i, false);
                }
            }
            return Unit.INSTANCE;
        });
    }

    // Shows media in the pager; with keepPosition the current page stays selected.
    public void showMedia(ArrayList<MediaItem> media, boolean keepPosition) {
        ViewPager pager = (ViewPager) findCachedViewById(R.id.view_pager);
        int position = pager.getCurrentItem();
        mediaItems = media;
        pager.setAdapter(new MediaViewerPagerAdapter(getSupportFragmentManager(), media));
        if (keepPosition && position < media.size()) {
            pager.setCurrentItem(position, false);
        }
        if (media.isEmpty()) {
            finish();
        } else {
            refreshViews();
        }
    }

    public MediaItem getCurrentMedium() {
        ViewPager pager = (ViewPager) findCachedViewById(R.id.view_pager);
        int position = pager != null ? pager.getCurrentItem() : -1;
        return position >= 0 && position < mediaItems.size() ? mediaItems.get(position) : null;
    }

    public String getCurrentPath() {
        MediaItem medium = getCurrentMedium();
        return medium != null ? medium.path : "";
    }

    public ImageEditor getCurrentImageEditor() {
        ViewPager pager = (ViewPager) findCachedViewById(R.id.view_pager);
        return pager != null && pager.getAdapter() instanceof MediaViewerPagerAdapter
                ? ((MediaViewerPagerAdapter) pager.getAdapter()).currentEditor : null;
    }

    // Shows the current file's name in the toolbar.
    public void refreshViews() {
        MaterialToolbar toolbar = (MaterialToolbar) findCachedViewById(R.id.medium_viewer_toolbar);
        MediaItem medium = getCurrentMedium();
        if (toolbar != null && medium != null) {
            toolbar.setTitle(medium.name);
        }
    }

    // After a rotation the shown page keeps its new angle; only the views are refreshed.
    public void updateAfterRotation() {
        refreshViews();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        refreshViews();
    }

    public void selectPage(int position) {
        ((ViewPager) findCachedViewById(R.id.view_pager)).setCurrentItem(position, false);
    }

    // Deletes the shown file and drops its page.
    public void deleteConfirmed() {
        MediaItem medium = getCurrentMedium();
        if (medium != null && new File(medium.path).delete()) {
            AppSettings.getMediaDao(this).deleteByPath(medium.path);
            ignoredPaths.add(medium.path);
            refreshViewPager(false);
        }
    }

    // Closes the viewer once no media is left.
    public void updateEmptyState() {
        if (mediaItems.isEmpty()) {
            finish();
        }
    }

    // Shows the bottom actions only outside full screen.
    public void updateBottomBar() {
        View bottomActions = findCachedViewById(R.id.bottom_actions);
        if (bottomActions != null) {
            bottomActions.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
        }
    }

    // Shows the app bar only outside full screen.
    public void fullscreenToggled() {
        View appBar = findCachedViewById(R.id.medium_viewer_appbar);
        if (appBar != null) {
            appBar.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
        }
    }

    // Index of savedPath in items, or 0.
    public int findStartIndex(java.util.List<MediaItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).path.equals(savedPath)) {
                return i;
            }
        }
        return 0;
    }

    // Shows only the slideshow items, from slideshowIndex, and schedules the next slide.
    public void startSlideshow(java.util.List<MediaItem> items) {
        showMedia(new ArrayList<>(items), false);
        selectPage(slideshowIndex);
        slideshowHandler.postDelayed(this::goToNextSlide, slideshowInterval * 1000L);
    }

    // Slideshow: a finished page animation schedules the next slide after slideshowInterval s.
    public void onPageAnimationEnd(boolean forward) {
        if (slideshowStarted) {
            slideshowHandler.removeCallbacksAndMessages(null);
            slideshowHandler.postDelayed(this::goToNextSlide, slideshowInterval * 1000L);
        }
    }

    // Moves to the next slide (the previous one with slideshowMoveBackwards); stops at the end.
    public void goToNextSlide() {
        if (!slideshowStarted || isDestroyed()) {
            return;
        }
        ViewPager pager = (ViewPager) findCachedViewById(R.id.view_pager);
        int next = pager.getCurrentItem() + (slideshowMoveBackwards ? -1 : 1);
        if (next < 0 || next >= mediaItems.size()) {
            stopSlideshow();
            return;
        }
        pager.setCurrentItem(next, true);
        onPageAnimationEnd(!slideshowMoveBackwards);
    }

    public void stopSlideshow() {
        slideshowStarted = false;
        slideshowHandler.removeCallbacksAndMessages(null);
    }

    // A failed fake drag ends the slideshow.
    public void handleFakeDragError() {
        stopSlideshow();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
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
