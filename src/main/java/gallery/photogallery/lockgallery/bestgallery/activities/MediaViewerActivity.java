package gallery.photogallery.lockgallery.bestgallery.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.PopupMenu;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.io.File;
import java.util.ArrayList;

import adapter.HideAction;
import adapters.MediaViewerPagerAdapter;
import app.gallery.ui.BaseActivity;
import app.gallery.ui.FadePageTransformer;
import dialogs.ConfirmationDialog;
import extensions.AppSettings;
import extensions.FileActions;
import extensions.PathUtils;
import kotlin.Unit;
import models.MediaEntry;
import models.MediaFile;
import models.MediaItem;
import search.ui.ImageEditor;

/**
 * Base of the media viewers: pages through the media of the opened file's folder (intent extras
 * "path" and "show_all").
 */
public abstract class MediaViewerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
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
    /** The slideshow starts once the media are first shown (extra "slideshow_start_on_enter"). */
    public boolean slideshowOnEnter;
    /** Whether back already asked to save the rotation. */
    public boolean rotationAsked;
    private final Handler slideshowHandler = new Handler(Looper.getMainLooper());
    /** Length of one slide animation, in ms. */
    public static final long SLIDE_DURATION = 500L;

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
            toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        }
        findCachedViewById(R.id.bottom_viewpager_more).setOnClickListener(v -> showBottomMenu(v));
        findCachedViewById(R.id.bottom_viewpager_edit).setOnClickListener(v -> openEditor());
        findCachedViewById(R.id.bottom_viewpager_share).setOnClickListener(v -> FileActions.sharePath(this, getCurrentPath()));
        findCachedViewById(R.id.bottom_viewpager_delete).setOnClickListener(v -> askToDelete());
        findCachedViewById(R.id.bottom_viewpager_best_hide).setOnClickListener(v -> hideCurrent());
        // Back on a rotated page first asks whether to save the rotation.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ImageEditor editor = getCurrentImageEditor();
                if (editor != null && editor.rotationDegrees != 0 && !rotationAsked) {
                    rotationAsked = true;
                    askToSaveRotation(getCurrentPath());
                } else {
                    finish();
                }
            }
        });
        slideshowOnEnter = getIntent().getBooleanExtra("slideshow_start_on_enter", false);
        afterProtection(path, () -> refreshViewPager(true));
    }

    // The bottom "more" menu of this viewer handles its items.
    public abstract PopupMenu.OnMenuItemClickListener bottomMenuListener();

    // Shows the bottom "more" menu at anchor; "restore" only for recycle bin items.
    public void showBottomMenu(View anchor) {
        PopupMenu popup = new PopupMenu(this, anchor);
        popup.inflate(R.menu.menu_viewpager_bottom);
        MediaItem medium = getCurrentMedium();
        popup.getMenu().findItem(R.id.bottom_viewpager_menu_restore_file).setVisible(medium != null && medium.isInRecycleBin());
        popup.setOnMenuItemClickListener(bottomMenuListener());
        popup.show();
    }

    // Opens the current image in the app's editor.
    public void openEditor() {
        MediaItem medium = getCurrentMedium();
        if (medium != null) {
            startActivity(new Intent(this, TopEditActivity2.class)
                    .setData(FileActions.getFileUri(this, medium.path, getPackageName()))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        }
    }

    // Hide button: moves the shown file into the vault, as the grids' hide does, and drops its page.
    public void hideCurrent() {
        String current = getCurrentPath();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(current);
        FileActions.runWithAccessCheck(this, () -> {
            HideAction.hide(this, paths, () -> dropPage(current));
            return Unit.INSTANCE;
        });
    }

    // Delete button: asks first unless the settings skip the question.
    public void askToDelete() {
        MediaItem medium = getCurrentMedium();
        if (medium == null) {
            return;
        }
        helpers.Config config = AppSettings.getConfig(this);
        if (config.deleteWithoutConfirmation() || config.skipDeleteConfirmation() || config.tempSkipDeleteConfirmation()) {
            deleteAnswered();
            return;
        }
        String message = String.format(getString(deleteMessage()), "\"" + medium.name + "\"");
        new ConfirmationDialog(this, message, yes -> {
            deleteAnswered();
            return Unit.INSTANCE;
        });
    }

    // The user agreed to delete (or was not asked).
    public void deleteAnswered() {
        deleteConfirmed();
    }

    // Text of the delete question: recycle bin or deletion.
    public int deleteMessage() {
        MediaItem medium = getCurrentMedium();
        return AppSettings.getConfig(this).useRecycleBin() && medium != null && !medium.isInRecycleBin()
                ? R.string.move_to_recycle_bin_confirmation : R.string.deletion_confirmation;
    }

    // Asks whether the rotated image at path is saved; the viewers with a save path override it.
    public void askToSaveRotation(String path) {
        finish();
    }

    // Slideshow opened from a grid menu: starts as this viewer's slideshow menu starts it.
    public void startSlideshowOnEnter() {
        slideshowStarter().invoke();
    }

    // What this viewer's slideshow dialog runs when confirmed.
    public abstract kotlin.jvm.functions.Function0<?> slideshowStarter();

    // Taps on a page switch full screen on and off.
    public void toggleFullscreen() {
        isFullscreen = !isFullscreen;
        if (isFullscreen) {
            FileActions.hideSystemUI(this);
        } else {
            FileActions.showSystemUI(this);
        }
        fullscreenToggled();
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
            if (slideshowOnEnter && !media.isEmpty()) {
                slideshowOnEnter = false;
                startSlideshowOnEnter();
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

    // Shows the current file's date and time in the toolbar and the menu items that fit it.
    public void refreshViews() {
        MediaItem medium = getCurrentMedium();
        if (medium == null) {
            return;
        }
        long time = medium.taken != 0L ? medium.taken : medium.modified;
        ((TextView) findCachedViewById(R.id.medium_viewer_toolbar_title)).setText(PathUtils.formatDate(time, this));
        ((TextView) findCachedViewById(R.id.medium_viewer_toolbar_subtitle)).setText(PathUtils.formatTime(time, this));
        refreshMenu(medium);
    }

    // Favourite add or remove, rotate for images; remove-hidden only where the menu handler serves it.
    public void refreshMenu(MediaItem medium) {
        Menu menu = ((MaterialToolbar) findCachedViewById(R.id.medium_viewer_toolbar)).getMenu();
        menu.findItem(R.id.top_viewpager_menu_add_to_favorites).setVisible(!medium.isFavorite);
        menu.findItem(R.id.top_viewpager_menu_remove_from_favorites).setVisible(medium.isFavorite);
        menu.findItem(R.id.top_viewpager_menu_rotate_right).setVisible(medium.isImage());
        menu.findItem(R.id.top_viewpager_menu_remove_hidden).setVisible(false);
    }

    // The favourite tasks redraw the menu this way.
    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
        refreshViews();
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

    // Moves the shown file into the recycle bin (when it is on and the file is not in it) or
    // deletes it, then drops its page.
    public void deleteConfirmed() {
        MediaItem medium = getCurrentMedium();
        if (medium == null) {
            return;
        }
        String path = medium.path;
        if (AppSettings.getConfig(this).useRecycleBin() && !medium.isInRecycleBin()) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            FileActions.moveToRecycleBin(this, paths, moved -> {
                if (moved) {
                    dropPage(path);
                }
                return Unit.INSTANCE;
            });
        } else {
            deleteForGood(new MediaFile(path, medium.name, false, 0, 0L, 0L, 124));
        }
    }

    // Deletes file for good and drops its page.
    public void deleteForGood(MediaFile file) {
        FileActions.deleteFileItem(this, file, false, false, deleted -> {
            if (deleted) {
                dropPage(file.path);
            }
            return Unit.INSTANCE;
        });
    }

    // Drops the page of path; the viewer closes when none is left.
    public void dropPage(String path) {
        ignoredPaths.add(path);
        ArrayList<MediaItem> remaining = new ArrayList<>();
        for (MediaItem item : mediaItems) {
            if (!ignoredPaths.contains(item.path)) {
                remaining.add(item);
            }
        }
        showMedia(remaining, true);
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

    // Shows the app bar and the bottom actions only outside full screen.
    public void fullscreenToggled() {
        updateBottomBar();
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
        // Interval, direction and fade come from the slideshow settings.
        slideshowInterval = AppSettings.getConfig(this).getSlideshowInterval();
        slideshowMoveBackwards = AppSettings.getConfig(this).prefs.getBoolean("slideshow_move_backwards", false);
        if (AppSettings.getConfig(this).getSlideshowAnimation() == 2) {
            ((ViewPager) findCachedViewById(R.id.view_pager)).setPageTransformer(false, new FadePageTransformer());
        }
        showMedia(new ArrayList<>(items), false);
        selectPage(slideshowIndex);
        slideshowHandler.postDelayed(nextSlideRunnable(), slideshowInterval * 1000L);
    }

    // Slideshow: a finished page animation schedules the next slide after slideshowInterval s.
    public void onPageAnimationEnd(boolean forward) {
        if (slideshowStarted) {
            slideshowHandler.removeCallbacksAndMessages(null);
            slideshowHandler.postDelayed(nextSlideRunnable(), slideshowInterval * 1000L);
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
        animatePagerTo(next, !slideshowMoveBackwards);
    }

    // Slides the pager to position by a fake drag over the page width; other animations (or a
    // pager not laid out) change the page directly.
    public void animatePagerTo(int position, boolean forward) {
        ViewPager pager = (ViewPager) findCachedViewById(R.id.view_pager);
        int animation = AppSettings.getConfig(this).getSlideshowAnimation();
        if (animation != 1 || pager.getWidth() == 0 || !pager.beginFakeDrag()) {
            // Fade (2) scrolls smoothly under the fade transformer.
            pager.setCurrentItem(position, animation == 2);
            onPageAnimationEnd(forward);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, pager.getWidth());
        animator.addUpdateListener(pageDragListener(forward));
        animator.addListener(pageAnimationListener(position, forward));
        animator.setDuration(SLIDE_DURATION);
        animator.start();
    }

    // Moves the fake drag by each animation step; forward drags to the next page.
    public ValueAnimator.AnimatorUpdateListener pageDragListener(boolean forward) {
        int[] last = {0};
        return animation -> {
            ViewPager pager = (ViewPager) findCachedViewById(R.id.view_pager);
            if (pager.isFakeDragging()) {
                int value = (Integer) animation.getAnimatedValue();
                try {
                    pager.fakeDragBy((value - last[0]) * (forward ? -1f : 1f));
                } catch (Exception e) {
                    handleFakeDragError();
                }
                last[0] = value;
            }
        };
    }

    // Ends the fake drag when the slide animation ends.
    public Animator.AnimatorListener pageAnimationListener(int position, boolean forward) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewPager pager = (ViewPager) findCachedViewById(R.id.view_pager);
                if (pager.isFakeDragging()) {
                    pager.endFakeDrag();
                }
                onPageAnimationEnd(forward);
            }
        };
    }

    // Runs the next slide; the viewers with their own slide runnable override it.
    public Runnable nextSlideRunnable() {
        return this::goToNextSlide;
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
}
