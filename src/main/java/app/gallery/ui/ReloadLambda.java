/*
 * Zero-argument callback that refreshes the one-picture pager by calling refreshViewPager(false)
 * on the activity it was built with. It returns Unit.INSTANCE to satisfy the Kotlin function
 * contract.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;

import functions.NoArgFunction;
import kotlinrt.KotlinLambda;
import kotlin.Unit;

public final class ReloadLambda extends KotlinLambda implements NoArgFunction {
    public final gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity activity;

    public ReloadLambda(gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.refreshViewPager(false);
        return Unit.INSTANCE;
    }
}
