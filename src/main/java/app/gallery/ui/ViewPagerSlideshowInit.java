/*
 * Prepares and starts the slideshow for TopViewPagerActivity from its media items, or shows an
 * error toast when none qualify. When the slideshow starts, a SlideshowPageListener is attached to
 * the view pager. The steps match RecentSlideshowInit except for the activity and listener types.
 */
package app.gallery.ui;

import android.app.Application;

import androidx.viewpager.widget.ViewPager;
import androidx.core.content.ContextCompat;

import extensions.AppSettings;
import extensions.ViewUtils;
import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;
import models.MediaItem;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewPagerSlideshowInit extends Lambda implements Function0 {
    public final TopViewPagerActivity activity;

    public ViewPagerSlideshowInit(TopViewPagerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Iterable mediaItems = activity.mediaItems;
        ArrayList collection = new ArrayList();

        for (Object item : mediaItems) {
            boolean slideshowVideos = false;
            MediaItem medium = (MediaItem) item;

            // An item is dropped only when it is neither an image nor a panorama and neither the
            // video rule nor the GIF rule admits it; both settings default to false and are read
            // for each item.
            if (!medium.isImage()
                    && !medium.isPanorama()
                    && !(AppSettings.getConfig(activity).prefs.getBoolean("slideshow_include_videos", false) && medium.isVideo())
                    && !(AppSettings.getConfig(activity).prefs.getBoolean("slideshow_include_gifs", false) && medium.isGif())) {
                slideshowVideos = false;
            } else {
                slideshowVideos = true;
            }

            if (slideshowVideos) {
                collection.add(item);
            }
        }

        // Assigned before shuffling, so the shuffle reorders the activity's own mutable list.
        activity.slideshowItems = kotlin.collections.CollectionsKt.toMutableList(collection);

        // Shuffled playback begins at index 0; otherwise the current path is stored in savedPath
        // before findStartIndex searches the new list.
        if (AppSettings.getConfig(activity).isShuffle()) {
            Collections.shuffle(activity.slideshowItems);
            activity.slideshowIndex = 0;
        } else {
            activity.savedPath = activity.getCurrentPath();

            activity.slideshowIndex = activity.findStartIndex(activity.slideshowItems);
        }

        boolean started_local = true;
        // With nothing to show, the toast uses the red background, and neither startSlideshow nor
        // the listener runs.
        if (activity.slideshowItems.isEmpty()) {
            Application application = activity.getApplication();
            t7.h_2.d(application, "application");
            toast.ToastBuilder toastBuilder = new toast.ToastBuilder(application);
            String string = activity.getString(R.string.no_media_for_slideshow);
            t7.h_2.d(string, "getString(R.string.no_media_for_slideshow)");
            Application appContext = activity.getApplication();
            toastBuilder.show(string, null, ContextCompat.getDrawable(appContext, R.drawable.bg_toast_red), false);
            started_local = false;
        } else {
            activity.startSlideshow(activity.slideshowItems);
            // slideshowStarted is set only after startSlideshow returns.
            activity.slideshowStarted = true;
        }

        if (started_local) {
            ViewPager viewPager = (ViewPager) activity.findCachedViewById(R.id.view_pager);
            t7.h_2.d(viewPager, "view_pager");
            ViewUtils.addPageChangeListener(viewPager, new SlideshowPageListener(activity));
        }
        return Unit.INSTANCE;
    }
}
