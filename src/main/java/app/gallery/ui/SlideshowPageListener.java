/*
 * Pager listener that only tracks the selected page: each selection is stored as the viewer's
 * slideshowIndex, and scroll events are ignored. RecentPageListener reuses it.
 */
package app.gallery.ui;

import androidx.viewpager.widget.ViewPager;

import gallery.photogallery.lockgallery.bestgallery.activities.MediaViewerActivity;

/** Page listener added once the slideshow runs: the slideshow continues from the page shown. */
public class SlideshowPageListener implements ViewPager.OnPageChangeListener {
    public final MediaViewerActivity activity;

    public SlideshowPageListener(MediaViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any page selection, including one from a manual swipe, lands here, so the index follows
        // the page shown.
        activity.slideshowIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
