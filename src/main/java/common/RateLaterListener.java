package common;

import android.content.SharedPreferences;

import app.gallery.ui.RatingDialog;

/** "Later" in the rating dialog: closes it and leaves "Rate" set, so it is offered again. */
public final class RateLaterListener implements RatingDialog.OnExitListener {
    public final SharedPreferences preferences;

    public RateLaterListener(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(RatingDialog ratingDialog) {
        ratingDialog.dismiss();
    }
}
