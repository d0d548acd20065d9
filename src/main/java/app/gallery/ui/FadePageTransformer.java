package app.gallery.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer for slideshow animation 2: the pages stay in place and cross-fade.
 */
public final class FadePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Cancels the pager's own slide, then fades by distance from the centre.
        page.setTranslationX(page.getWidth() * -position);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f - Math.abs(position));
    }
}
