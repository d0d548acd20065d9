/*
 * Runs one of three deferred main-screen actions, chosen by the action code given at construction.
 * Code 0 starts MainLoadTask in the background through TaskRunner, code 1 closes the search in the
 * main_menu view, and any other code reloads the directories.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu1;

import helpers.TaskRunner;

public final class DelayedActionRunnable implements Runnable {
    public final int action;
    public final OldMainActivity activity;

    public DelayedActionRunnable(int action, OldMainActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                TaskRunner.runInBackground(new MainLoadTask(this.activity));
                break;
            case 1:
                ((TopMySearchMenu1) this.activity.findCachedViewById(R.id.main_menu)).closeSearch();
                break;
            // Every code other than 0 and 1 lands here, so an unexpected code reloads directories.
            default:
                this.activity.loadDirectories();
                break;
        }
    }
}
