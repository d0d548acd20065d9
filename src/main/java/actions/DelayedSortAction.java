package actions;

import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity;

/** Retry after the albums page was reloaded. Id 1: the albums page opens its sort dialog. */
public final class DelayedSortAction implements Runnable {
    public final MainActivity activity;
    public final int id;

    public DelayedSortAction(MainActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            default:
                if (activity.albumsFragment != null) {
                    activity.albumsFragment.showSortDialog();
                }
                return;
        }
    }
}
