package app.gallery.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;

import h7.g_2;
import s7.l_2;
import t7.i_2;

/**
 * The number passed in has no effect on the result. Every call triggers a full directory reload.
 */
public final class DirectoriesRefreshTask extends i_2 implements l_2 {
    public final OldMainActivity activity;

    public DirectoriesRefreshTask(OldMainActivity oldMainActivity) {
        super(1);
        this.activity = oldMainActivity;
    }

    @Override // s7.l_2
    public final Object c(Object obj) {
        ((Number) obj).intValue();
        OldMainActivity activity = this.activity;
        // Spinner shown and adapter detached before loadDirectories, so old items are not shown
        // during the reload.
        activity.refreshRequested = true;
        ((SwipeRefreshLayout) activity.findCachedViewById(R.id.directories_refresh_layout)).setRefreshing(true);
        ((TopMyRecyclerView) activity.findCachedViewById(R.id.directories_grid)).setAdapter(null);
        activity.loadDirectories();
        return g_2.a;
    }
}
