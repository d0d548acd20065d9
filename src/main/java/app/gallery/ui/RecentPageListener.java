package app.gallery.ui;

import androidx.viewpager.widget.ViewPager;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

/** Page listener added once the slideshow runs: the slideshow continues from the page shown. */
public final class RecentPageListener implements ViewPager.OnPageChangeListener {
    public final TopViewPagerRecentActivity activity;

    public RecentPageListener(TopViewPagerRecentActivity activity) {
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
