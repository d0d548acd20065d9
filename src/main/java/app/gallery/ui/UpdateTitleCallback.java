/*
 * Applies a finished rename in TopViewPagerOnePictureActivity. It receives the new path, updates
 * the item at currentIndex, and records the path change in the background through
 * ActivityActionTask. It then posts OnePictureToolbarUpdater code 0 to the UI thread to redraw the
 * toolbar.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;

import java.util.List;

import collections.CollectionUtils;
import kotlin.Unit;
import extensions.PathUtils;
import functions.OneArgFunction;
import helpers.TaskRunner;
import models.MediaItem;
import runtime.KotlinIntrinsics;
import runtime.KotlinLambda;

public final class UpdateTitleCallback extends KotlinLambda implements OneArgFunction {

    public final TopViewPagerOnePictureActivity activity;

    public final String oldPath;

    public UpdateTitleCallback(TopViewPagerOnePictureActivity topViewPagerOnePictureActivity, String str) {
        super(1);
        this.activity = topViewPagerOnePictureActivity;
        this.oldPath = str;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object obj) {
        String str = (String) obj;
        KotlinIntrinsics.checkNotNullParameter(str, "it");
        int companion = TopViewPagerOnePictureActivity.COMPANION;
        TopViewPagerOnePictureActivity topViewPagerOnePictureActivity = this.activity;
        List<MediaItem> mediaList = topViewPagerOnePictureActivity.mediaItems;
        // getOrNull yields null when currentIndex is outside mediaItems. The list is then left
        // unchanged, but the background update and the toolbar refresh still run.
        MediaItem mediaItem = (MediaItem) CollectionUtils.getOrNull(topViewPagerOnePictureActivity.currentIndex, mediaList);
        if (mediaItem != null) {
            mediaItem.path = str;
            // The name is derived from the new path, so path and name change together.
            mediaItem.name = PathUtils.getFilenameFromPath(str);
        }
        TaskRunner.runInBackground(new ActivityActionTask(topViewPagerOnePictureActivity, this.oldPath, str));
        // The toolbar update goes through runOnUiThread, so it reaches the UI thread whichever
        // thread invokes this callback.
        topViewPagerOnePictureActivity.runOnUiThread(new OnePictureToolbarUpdater(topViewPagerOnePictureActivity, 0));
        return Unit.INSTANCE;
    }
}
