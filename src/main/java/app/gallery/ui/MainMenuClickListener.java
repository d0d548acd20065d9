/*
 * Click listener for two actions of the old main screen, chosen by action: 0 opens the search
 * screen, and any other value opens the media screen with show-all turned on. In the second case a
 * pick request is routed through handlePickIntent instead of being started; otherwise the keyboard
 * is hidden and this activity is replaced by the media screen.
 */
package app.gallery.ui;

import android.content.Intent;
import android.view.View;

import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopSearchActivity;

import extensions.AppSettings;
import extensions.FileActions;
import t7.h_2;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int action;
    public final OldMainActivity activity;

    public MainMenuClickListener(int i, OldMainActivity activity) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        OldMainActivity this_ = this.activity;
        switch (i) {
            case 0:
                int i2 = OldMainActivity.classInit;
                h_2.e(this_, "this$0");
                Intent intent = new Intent(this_.getApplicationContext(), TopSearchActivity.class);
                this_.startActivity(intent);
                return;
            default:
                int i3 = OldMainActivity.classInit;
                h_2.e(this_, "this$0");
                // The setting is written before the intent is used, so it is already on for both
                // the pick path and the normal path.
                AppSettings.getConfig(this_).setShowAll(true);
                Intent intent2 = new Intent(this_, TopMediaActivity.class);
                intent2.putExtra("directory", "");
                if (this_.isPickIntent) {
                    this_.handlePickIntent(intent2);
                } else {
                    FileActions.hideKeyboard(this_);
                    this_.startActivity(intent2);
                    // Finishing right after startActivity takes this screen off the back stack, so
                    // Back from the media screen does not return here.
                    this_.finish();
                }
                return;
        }
    }
}
