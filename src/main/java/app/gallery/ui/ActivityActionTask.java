/*
 * Wraps one call to AppSettings.updateMediaPath, with the stored old and new paths, as a
 * no-argument function. UpdateTitleCallback passes an instance to TaskRunner.runInBackground after
 * a rename, so the path change is recorded there and not in the rename callback itself.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;

import kotlin.Unit;
import extensions.AppSettings;
import functions.NoArgFunction;
import runtime.KotlinLambda;

public final class ActivityActionTask extends KotlinLambda implements NoArgFunction {

    public final TopViewPagerOnePictureActivity activity;

    public final String oldPath;

    public final String newPath;

    public ActivityActionTask(TopViewPagerOnePictureActivity topViewPagerOnePictureActivity, String oldPath, String newPath) {
        super(0);
        this.activity = topViewPagerOnePictureActivity;
        this.oldPath = oldPath;
        this.newPath = newPath;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        // Both paths are passed through unchanged, and the Unit result carries no information back
        // to the caller.
        AppSettings.updateMediaPath(this.activity, this.oldPath, this.newPath);
        return Unit.INSTANCE;
    }
}
