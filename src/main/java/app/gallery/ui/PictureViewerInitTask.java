/*
 * Loads the app configuration through AppSettings.getConfig and stores it in the single-picture
 * viewer's config field.
 */
package app.gallery.ui;

import kotlin.Unit;
import functions.Function0;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;
import extensions.AppSettings;
import runtime.KotlinLambda;

public final class PictureViewerInitTask extends KotlinLambda implements Function0 {
    public final TopViewPagerOnePictureActivity activity;

    public PictureViewerInitTask(TopViewPagerOnePictureActivity activity) {
        super(0);
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        TopViewPagerOnePictureActivity topViewPagerOnePictureActivity = this.activity;
        // The activity itself serves as the context for the lookup, and any earlier config value
        // is replaced.
        topViewPagerOnePictureActivity.config = AppSettings.getConfig(topViewPagerOnePictureActivity);
        return Unit.INSTANCE;
    }
}
