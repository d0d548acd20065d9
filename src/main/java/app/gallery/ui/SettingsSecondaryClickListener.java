/*
 * Click listener for two more settings buttons, picked by id: id 0 calls
 * FileActions.launchSettingsAction, and any other id queues a ClearCacheTask on the background
 * runner.
 */
package app.gallery.ui;

import android.view.View;

import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity2;

import extensions.FileActions;
import helpers.TaskRunner;

public final class SettingsSecondaryClickListener implements View.OnClickListener {
    /**
     * 0 selects the settings action; any other value selects cache clearing.
     */
    public final int id;
    public final TopSettingsActivity2 activity;

    public SettingsSecondaryClickListener(TopSettingsActivity2 topSettingsActivity2, int i) {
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
                FileActions.launchSettingsAction(topSettingsActivity2);
                return;
            }
            default: {
                int marker = TopSettingsActivity2.companionMarker;
                t7.h_2.e(topSettingsActivity2, "this$0");
                // The clearing runs through TaskRunner.runInBackground, so the click returns
                // without waiting for the task to finish.
                TaskRunner.runInBackground(new ClearCacheTask(topSettingsActivity2));
                return;
            }
        }
    }
}
