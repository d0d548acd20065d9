package common;

import android.content.SharedPreferences;

import app.gallery.ui.RatingDialog;

/** 2-star choice in the rating dialog: the app is not asked for a rating again ("Rate" false). */
public final class RateTwoStarsListener implements RatingDialog.OnStar2Listener {
    public final SharedPreferences preferences;

    public RateTwoStarsListener(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(RatingDialog ratingDialog) {
        this.preferences.edit().putBoolean("Rate", false).apply();
        ratingDialog.dismiss();
    }
}
