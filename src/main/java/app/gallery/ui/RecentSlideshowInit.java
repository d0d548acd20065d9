/*
 * Builds the slideshow list for TopViewPagerRecentActivity from its media items and starts the
 * slideshow, or shows an error toast when nothing qualifies. Filtering, ordering and the start
 * index are all decided here. The method writes slideshowItems, slideshowIndex, savedPath and
 * slideshowStarted on the activity. Once playback begins, a RecentPageListener is attached to the
 * view pager.
 */
package app.gallery.ui;

import android.app.Application;

import androidx.viewpager.widget.ViewPager;
import androidx.core.content.ContextCompat;

import extensions.AppSettings;
import extensions.ViewUtils;
import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;
import models.MediaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecentSlideshowInit extends Lambda implements Function0 {
    public final TopViewPagerRecentActivity activity;

    public RecentSlideshowInit(TopViewPagerRecentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Iterable mediaItems = activity.mediaItems;
        ArrayList destination = new ArrayList();
        Iterator iterator = mediaItems.iterator();

        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            Object item;
            item = iterator.next();
            MediaItem medium = (MediaItem) item;

            boolean include;
            // Images and panoramas always qualify; videos and GIFs qualify only when their
            // slideshow setting is on, and each setting defaults to false. The settings are read
            // again for every item.
            if (medium.isImage()) {
                include = true;
            } else if (medium.isPanorama()) {
                include = true;
            } else if (AppSettings.getConfig(activity).prefs.getBoolean("slideshow_include_videos", false) && medium.isVideo()) {
                include = true;
            } else if (!(AppSettings.getConfig(activity).prefs.getBoolean("slideshow_include_gifs", false) && medium.isGif())) {
                include = false;
            } else {
                include = true;
            }

            if (include) {
                destination.add(item);
            }
        }

        // The filtered items are copied into a mutable list on the activity before shuffling, so
        // the shuffle reorders the activity's own list.
        activity.slideshowItems = kotlin.collections.CollectionsKt.toMutableList(destination);

        // With shuffle on, playback starts at the first item of the shuffled list; otherwise the
        // current path is saved and findStartIndex finds where the slideshow begins.
        if (AppSettings.getConfig(activity).isShuffle()) {
            Collections.shuffle(activity.slideshowItems);
            activity.slideshowIndex = 0;
        } else {
            activity.savedPath = activity.getCurrentPath();

            activity.slideshowIndex = activity.findStartIndex(activity.slideshowItems);
        }

        boolean startSlideshow = true;
        // An empty list, for example when every item is a video and videos are off, shows a red
        // toast and leaves slideshowStarted untouched.
        if (activity.slideshowItems.isEmpty()) {
            Application application = activity.getApplication();
            t7.h_2.d(application, "application");
            toast.ToastBuilder toastBuilder = new toast.ToastBuilder(application);
            String string = activity.getString(R.string.no_media_for_slideshow);
            t7.h_2.d(string, "getString(R.string.no_media_for_slideshow)");
            Application appContext = activity.getApplication();
            toastBuilder.show(string, null, ContextCompat.getDrawable(appContext, R.drawable.bg_toast_red), false);
            startSlideshow = false;
        } else {
            activity.startSlideshow(activity.slideshowItems);
            activity.slideshowStarted = true;
        }

        // The page listener is added only when the slideshow started.
        if (startSlideshow) {
            ViewPager viewPager = (ViewPager) activity.findCachedViewById(R.id.view_pager);
            t7.h_2.d(viewPager, "view_pager");
            ViewUtils.addPageChangeListener(viewPager, new RecentPageListener(activity));
        }
        return Unit.INSTANCE;
    }
}
