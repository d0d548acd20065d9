/*
 * Runs one of two main-screen actions on a MainActivity, chosen by an integer kind. Kind 0 asks
 * the albums fragment to reload its data. Any other kind opens the app's page in the store through
 * a VIEW intent.
 */
package app.gallery.ui;

import android.content.Intent;
import android.net.Uri;

import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity;

import search.ui.MainActionHandler;

public final class MainActionRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActionRunnable(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The fragment field may be null, for instance before the fragment is attached, so
                // the refresh is simply skipped.
                MainActionHandler mainFragment = this.activity.albumsFragment;
                if (mainFragment != null) {
                    mainFragment.refreshData();
                }
                return;
            }
            default: {
                // Opens the app's store page if a handler exists
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=gallery.photogallery.lockgallery.bestgallery"));
                // Checking resolveActivity first avoids ActivityNotFoundException when no
                // installed app can handle the intent.
                if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
                    this.activity.startActivity(intent);
                }
            }
        }
    }
}
