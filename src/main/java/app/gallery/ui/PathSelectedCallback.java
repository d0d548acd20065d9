/*
 * Takes the path chosen for a picture and asks the single-picture activity to check access to it.
 * It passes a PathSelectedCompletion that carries both the picture's original path and the newly
 * selected one, so the follow-up work gets both.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PathSelectedCallback extends Lambda implements Function1 {
    public final TopViewPagerOnePictureActivity activity;
    public final String path;

    public PathSelectedCallback(TopViewPagerOnePictureActivity topViewPagerOnePictureActivity, String path) {
        super(1);
        this.activity = topViewPagerOnePictureActivity;
        this.path = path;
    }

    @Override
    public Object invoke(Object object) {
        // Unchecked cast: the single argument must be a String.
        String selected = (String) object;
        TopViewPagerOnePictureActivity topViewPagerOnePictureActivity = this.activity;
        String originalPath = this.path;
        topViewPagerOnePictureActivity.handlePathAccess(selected, new PathSelectedCompletion(topViewPagerOnePictureActivity, originalPath, selected));
        return Unit.INSTANCE;
    }
}
