/*
 * Starts a RecycleBinTask for the media activity through TaskRunner.runInBackground and then
 * finishes that activity.
 */
package app.gallery.ui;

import kotlin.Unit;
import functions.Function0;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;
import runtime.KotlinLambda;
import helpers.TaskRunner;

public final class FinishMediaTask extends KotlinLambda implements Function0 {
    public final TopMediaActivity activity;

    public FinishMediaTask(TopMediaActivity activity) {
        super(0);
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        // Handed over before finish() is called, so the task receives an activity that has not yet
        // begun finishing.
        TaskRunner.runInBackground(new RecycleBinTask(this.activity));
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
