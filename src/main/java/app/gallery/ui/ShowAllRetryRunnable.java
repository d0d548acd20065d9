package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity;

/** Retry after the pager was rebuilt: the albums page shows all media. Id 0 is the only one. */
public final class ShowAllRetryRunnable implements Runnable {
    public final MainActivity activity;
    public final int id;

    public ShowAllRetryRunnable(MainActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        if (activity.albumsFragment != null) {
            activity.albumsFragment.showAll();
        }
    }
}
