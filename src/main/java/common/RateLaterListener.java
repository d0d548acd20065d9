package common;

import android.app.Activity;
import android.content.SharedPreferences;

import app.gallery.ui.RatingDialog;

/** "Exit" in the rating dialog: closes it and leaves, with "Rate" left set, so it is offered again. */
public final class RateLaterListener implements RatingDialog.OnExitListener {
    public final SharedPreferences preferences;
    public final Activity activity;

    public RateLaterListener(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(RatingDialog ratingDialog) {
        ratingDialog.dismiss();
        activity.finish();
    }
}
