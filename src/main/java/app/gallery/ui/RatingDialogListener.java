/*
 * Handles the five-star choice in a rating dialog shown from MainActivity. It stores false under
 * the "Rate" key in the given preferences and shows a blue toast with the rating-experience text.
 * It then starts a MainActionRunnable with code 1 on a new thread and dismisses the dialog.
 */
package app.gallery.ui;

import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;
import extensions.AppSettings;
import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity;

public final class RatingDialogListener implements RatingDialog.OnStar5Listener {
    public final SharedPreferences $this_showRateUsDialog;
    public final MainActivity this$0;

    public RatingDialogListener(SharedPreferences preferences, MainActivity activity) {
        this.$this_showRateUsDialog = preferences;
        this.this$0 = activity;
    }

    @Override
    public final void onClick(RatingDialog ratingDialog) {
        // apply() writes asynchronously, so the flag may not yet be on disk when the code below
        // runs.
        this.$this_showRateUsDialog.edit().putBoolean("Rate", false).apply();
        MainActivity mainActivity = this.this$0;
        String string = mainActivity.getString(R.string.rating_dialog_experience);
        t7.h_2.d(string, "getString(R.string.rating_dialog_experience)");
        AppSettings.showToast(mainActivity, string, null, ContextCompat.getDrawable(mainActivity.getApplicationContext(), R.drawable.bg_toast_blue), false);
        // Any exception from creating or starting the thread is swallowed, so the dialog is still
        // dismissed.
        try {
            new Thread(new MainActionRunnable(this.this$0, 1)).start();
        } catch (Exception e) {
        }
        ratingDialog.dismiss();
    }
}
