/*
 * Handles two MainActivity clicks, chosen by action. Code 0 opens the popup window anchored on the
 * toolbar title layout. Any other code shows the search menu sheet, but only while the pager is on
 * item index 2. Both branches read the activity's cached views and fields at click time, not at
 * construction.
 */
package app.gallery.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity;

import runtime.KotlinIntrinsics;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MainClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                int companion = MainActivity.COMPANION;
                KotlinIntrinsics.checkNotNullParameter(mainActivity, "this$0");
                LinearLayout linearLayout = (LinearLayout) mainActivity.findCachedView(R.id.top_toolbar_title_layout);
                KotlinIntrinsics.checkNotNullExpressionValue(linearLayout, "top_toolbar_title_layout");
                mainActivity.showPopupWindow(linearLayout);
                return;
            default:
                int companion2 = MainActivity.COMPANION;
                KotlinIntrinsics.checkNotNullParameter(mainActivity, "this$0");
                ViewPager2 viewPager2 = mainActivity.pager;
                // onPageTwo becomes 1 only when a pager exists and its current item is 2. For
                // example, on item 0, or with a null pager, the click does nothing.
                int onPageTwo = 0;
                if (viewPager2 != null && viewPager2.getCurrentItem() == 2) {
                    onPageTwo = 1;
                }
                if (onPageTwo != 0) {
                    // searchMenuSheet may not have been built yet, and a null sheet is skipped
                    // silently.
                    Dialog dialog = mainActivity.searchMenuSheet;
                    if (dialog != null) {
                        dialog.show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
