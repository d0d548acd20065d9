/*
 * Handles two MainActivity toolbar clicks, chosen by action. Code 0 asks the system, through
 * AppSettings.launchActivityIntent, to open an app that takes still images. Any other code hides
 * the soft keyboard and shows the activity's popup window anchored on the search icon.
 */
package app.gallery.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity;

import extensions.AppSettings;
import extensions.FileActions;
import runtime.KotlinIntrinsics;

public final class MainToolbarClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MainToolbarClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                int companion = MainActivity.COMPANION;
                KotlinIntrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The intent names only an action, so the system decides which camera app answers.
                AppSettings.launchActivityIntent(mainActivity, new Intent("android.media.action.STILL_IMAGE_CAMERA"));
                return;
            default:
                int companion2 = MainActivity.COMPANION;
                KotlinIntrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The keyboard is dismissed before the popup is shown, so the popup does not open
                // with the keyboard still up.
                FileActions.hideKeyboard(mainActivity);
                ImageView imageView = (ImageView) mainActivity.findCachedView(R.id.top_toolbar_search4_icon);
                KotlinIntrinsics.checkNotNullExpressionValue(imageView, "top_toolbar_search4_icon");
                mainActivity.showPopupWindow(imageView);
                return;
        }
    }
}
