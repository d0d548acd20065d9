package gallery.photogallery.lockgallery.bestgallery.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu2;

import java.io.File;
import java.util.ArrayList;

import app.gallery.ActivityRefreshTask;
import app.gallery.ScreenActionListener;
import app.gallery.ui.SearchQueryCallback;
import app.gallery.ui.WallpaperSetTask;
import app.menu.ActionHandler;
import extensions.AppSettings;
import extensions.FileActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import models.MediaEntry;
import models.MediaItem;

/**
 * Media grid of the recent media: those modified within the stored range ("recent_days", a negative
 * day count, a week by default) whose name holds the search text.
 */
public final class TopMediaRecentActivity extends MediaGridActivity {
    /** Recent media shown, shared with the menu handlers. */
    public static ArrayList<MediaEntry> mediaItems = new ArrayList<>();
    /** Text typed in the search bar. */
    public String searchQuery = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildMenuSheet(new ScreenActionListener(0, this), true);
        TopMySearchMenu2 menu = (TopMySearchMenu2) findCachedViewById(R.id.media_menu);
        int days = AppSettings.getConfig(this).prefs.getInt("recent_days", -7);
        menu.setSearchHint(getString(days == -7 ? R.string.last_week : days < -31 ? R.string.last_year : R.string.last_moon));
        FileActions.onTextChangeListener((EditText) menu.findView(menu.searchFieldId), new SearchQueryCallback(this));
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        return new ActionHandler(0, this);
    }

    // A tap sets the wallpaper when asked to, else opens the recent viewer on the medium.
    @Override
    protected Function1<Object, ?> getItemClick() {
        return item -> {
            if (item instanceof MediaItem && !isFinishing()) {
                String path = ((MediaItem) item).path;
                if (getIntent().getBooleanExtra("set_wallpaper_intent", false)) {
                    RequestOptions options = new RequestOptions().override(getWallpaperDesiredMinimumWidth(), getWallpaperDesiredMinimumHeight());
                    Glide.with(this).asBitmap().load(new File(path)).apply(options).into(new WallpaperSetTask(this));
                } else {
                    Intent intent = new Intent(this, TopViewPagerRecentActivity.class);
                    intent.putExtra("path", path);
                    intent.putExtra("show_all", showAll);
                    startActivity(intent);
                }
            }
            return Unit.INSTANCE;
        };
    }

    // Keeps the media modified within the range whose name holds the search text.
    @Override
    protected ArrayList<MediaItem> filterMedia(ArrayList<MediaItem> media) {
        int days = AppSettings.getConfig(this).prefs.getInt("recent_days", -7);
        long since = System.currentTimeMillis() + days * 86_400_000L;
        String query = searchQuery.toLowerCase();
        ArrayList<MediaItem> recent = new ArrayList<>();
        for (MediaItem item : media) {
            if (item.modified >= since && item.name.toLowerCase().contains(query)) {
                recent.add(item);
            }
        }
        return recent;
    }

    // ActivityRefreshTask kind 5 shows "no items found" for an empty list, then calls setMedia.
    @Override
    protected void showLoadedMedia(ArrayList<MediaEntry> media) {
        new ActivityRefreshTask(5, media, this).run();
    }

    @Override
    public void setMedia(ArrayList<MediaEntry> media) {
        mediaItems = media;
        super.setMedia(media);
    }
}
