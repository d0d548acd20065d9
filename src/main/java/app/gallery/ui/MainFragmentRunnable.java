/*
 * Forwards a refresh to the main activity's albums fragment, choosing between two fragment methods
 * by an integer kind. Kind 0 calls refreshView and every other kind calls refreshState. Both
 * branches skip the call when no fragment is set.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity;

import search.ui.MainActionHandler;

public final class MainFragmentRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainFragmentRunnable(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MainActionHandler mainFragment = this.activity.albumsFragment;
                if (mainFragment != null) {
                    mainFragment.refreshView();
                }
                return;
            }
            default: {
                MainActionHandler mainFragment = this.activity.albumsFragment;
                if (mainFragment != null) {
                    mainFragment.refreshState();
                }
            }
        }
    }
}
