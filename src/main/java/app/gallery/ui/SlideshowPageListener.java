package app.gallery.ui;

import androidx.viewpager.widget.ViewPager;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;

/** Page listener added once the slideshow runs: the slideshow continues from the page shown. */
public final class SlideshowPageListener implements ViewPager.OnPageChangeListener {
    public final TopViewPagerActivity activity;

    public SlideshowPageListener(TopViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.slideshowIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
