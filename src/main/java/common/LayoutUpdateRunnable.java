package common;

import android.view.View;

import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity;

/**
 * UI-thread updates of MainActivity. Id 0: the pager swipes between tabs only while the tab bar is
 * shown (flag true), so action mode (flag false) keeps the current page.
 */
public final class LayoutUpdateRunnable implements Runnable {
    public final int id;
    public final MainActivity activity;
    public final boolean flag;

    public LayoutUpdateRunnable(int id, MainActivity activity, boolean flag) {
        this.id = id;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (this.id) {
            default:
                if (this.activity.pager != null) {
                    this.activity.pager.setUserInputEnabled(this.flag);
                }
                if (this.activity.tabLayout != null) {
                    this.activity.tabLayout.setVisibility(this.flag ? View.VISIBLE : View.GONE);
                }
                return;
        }
    }
}
