/*
 * One-argument callback for the show-all viewer. A true result rotates the current image editor by
 * the stored position value and refreshes the views; false does nothing.
 */
package app.gallery.ui;

import kotlin.Unit;
import functions.OneArgFunction;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;
import runtime.KotlinLambda;
import search.ui.ImageEditor;

public final class ShowAllRefreshAction extends KotlinLambda implements OneArgFunction {
    public final TopViewPagerShowAllActivity activity;
    public final int position;

    public ShowAllRefreshAction(TopViewPagerShowAllActivity activity, int position) {
        super(1);
        this.activity = activity;
        this.position = position;
    }
    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean; null fails here with a NullPointerException on unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        if (booleanValue) {
            TopViewPagerShowAllActivity topViewPagerShowAllActivity = this.activity;
            int i = TopViewPagerShowAllActivity.INIT_FLAG;
            ImageEditor viewerUtils = topViewPagerShowAllActivity.getCurrentImageEditor();
            // With no current editor the rotation is skipped, but refreshViews still runs.
            if (viewerUtils != null) {
                viewerUtils.rotateBy(this.position);
            }
            this.activity.refreshViews();
        }
        return Unit.INSTANCE;
    }
}
