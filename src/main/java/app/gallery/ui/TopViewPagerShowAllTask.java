package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;

import h7.g_2;
import s7.a_2;
import t7.i_2;

public final class TopViewPagerShowAllTask extends i_2 implements a_2 {
    public final TopViewPagerShowAllActivity activity;

    public TopViewPagerShowAllTask(TopViewPagerShowAllActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Only refreshes the pager with false, on whatever thread runs this task.
     */
    @Override // s7.a_2
    public final Object a() {
        int i = TopViewPagerShowAllActivity.classInit;
        this.activity.refreshViewPager(false);
        return g_2.a;
    }
}
