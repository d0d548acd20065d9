/*
 * One listener class serves two settings buttons, picked by the id given at construction: id 0
 * opens TopPrivacyPolicyActivity, and any other id closes the settings screen.
 */
package app.gallery.ui;

import android.content.Intent;
import android.view.View;

import gallery.photogallery.lockgallery.bestgallery.activities.TopPrivacyPolicyActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity2;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Only 0 is matched explicitly; every other value, such as 1, takes the finish branch.
     */
    public final int id;
    public final TopSettingsActivity2 activity;

    public SettingsClickListener(TopSettingsActivity2 topSettingsActivity2, int i) {
        this.id = i;
        this.activity = topSettingsActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        TopSettingsActivity2 topSettingsActivity2 = this.activity;
        switch (i) {
            case 0: {
                int marker = TopSettingsActivity2.companionMarker;
                t7.h_2.e(topSettingsActivity2, "this$0");
                // An explicit intent that names the target activity class, started from the
                // settings activity.
                topSettingsActivity2.startActivity(new Intent(topSettingsActivity2, TopPrivacyPolicyActivity.class));
                return;
            }
            default: {
                int marker = TopSettingsActivity2.companionMarker;
                t7.h_2.e(topSettingsActivity2, "this$0");
                topSettingsActivity2.finish();
                return;
            }
        }
    }
}
