/*
 * Handles the rating dialog's never button by storing "Rate" as false in the given preferences and
 * then dismissing the dialog.
 */
package app.gallery.ui;

import android.content.SharedPreferences;

public final class RateDismissListener implements RatingDialog.OnNeverRatingListener {
    public final SharedPreferences preferences;

    public RateDismissListener(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onClick(RatingDialog ratingDialog) {
        // apply() writes asynchronously, so the dialog closes without waiting for the disk write.
        this.preferences.edit().putBoolean("Rate", false).apply();
        ratingDialog.dismiss();
    }
}
