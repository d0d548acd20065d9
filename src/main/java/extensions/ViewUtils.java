package extensions;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Small view helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Shows view when visible, else hides it (GONE). */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Whether view is gone. */
    public static boolean isPlaceholderNeeded(View view) {
        return view.getVisibility() == View.GONE;
    }

    public static void addPageChangeListener(ViewPager pager, ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }
}
