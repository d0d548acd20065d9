package actions;

import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity;

/** Retry after the albums page was reloaded. Id 1: the albums page opens its column count dialog. */
public final class DelayedColumnCountAction implements Runnable {
    public final MainActivity activity;
    public final int id;

    public DelayedColumnCountAction(MainActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            default:
                if (activity.albumsFragment != null) {
                    activity.albumsFragment.changeColumnCount();
                }
                return;
        }
    }
}
