/*
 * A one-argument callback that reloads the directory list from scratch: it marks a refresh as
 * requested, shows the pull-to-refresh spinner, empties the grid by detaching its adapter and then
 * calls loadDirectories. OldMainClickListener hands it to DirectoryOptionsDialog, and its numeric
 * argument is unboxed but otherwise ignored.
 */
package app.gallery.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DirectoriesRefreshTask extends Lambda implements Function1 {
    public final OldMainActivity activity;

    public DirectoriesRefreshTask(OldMainActivity oldMainActivity) {
        super(1);
        this.activity = oldMainActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        OldMainActivity activity = this.activity;
        activity.refreshRequested = true;
        ((SwipeRefreshLayout) activity.findCachedViewById(R.id.directories_refresh_layout)).setRefreshing(true);
        ((TopMyRecyclerView) activity.findCachedViewById(R.id.directories_grid)).setAdapter(null);
        // Runs last, after the grid is emptied and the spinner is on, so old items are not on
        // screen while the list loads.
        activity.loadDirectories();
        return Unit.INSTANCE;
    }
}
