package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity;

/** Retry after the pager was rebuilt: the albums page shows photos. Id 0 is the only one. */
public final class ShowPhotosRetryRunnable implements Runnable {
    public final MainActivity activity;
    public final int id;

    public ShowPhotosRetryRunnable(MainActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        if (activity.albumsFragment != null) {
            activity.albumsFragment.showPhotos();
        }
    }
}
