package common;

import android.content.SharedPreferences;

import app.gallery.ui.RatingDialog;

/** 4-star choice in the rating dialog: the app is not asked for a rating again ("Rate" false). */
public final class RateFourStarsListener implements RatingDialog.OnStar4Listener {
    public final SharedPreferences preferences;

    public RateFourStarsListener(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(RatingDialog ratingDialog) {
        this.preferences.edit().putBoolean("Rate", false).apply();
        ratingDialog.dismiss();
    }
}
