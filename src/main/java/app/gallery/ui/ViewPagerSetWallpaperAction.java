/*
 * Callback that takes a wallpaper flag, stores it on the view-pager activity, and opens
 * TopSetWallpaperActivity for the file currently shown.
 */
package app.gallery.ui;

import android.content.Intent;

import kotlin.Unit;
import functions.OneArgFunction;
import gallery.photogallery.lockgallery.bestgallery.activities.TopSetWallpaperActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;
import extensions.FileActions;
import runtime.KotlinIntrinsics;
import runtime.KotlinLambda;

public final class ViewPagerSetWallpaperAction extends KotlinLambda implements OneArgFunction {
    public final TopViewPagerActivity activity;

    public ViewPagerSetWallpaperAction(TopViewPagerActivity activity) {
        super(1);
        this.activity = activity;
    }
    @Override
    public final Object invoke(Object obj) {
        // A null argument stops here. The value must be an Integer, or the cast below fails.
        KotlinIntrinsics.checkNotNullParameter(obj, "it");
        int intValue = (Integer) obj;
        TopViewPagerActivity topViewPagerActivity = this.activity;
        // Stored in wallpaperFlag and then read back for the extra, so the activity field and the
        // intent carry the same value.
        topViewPagerActivity.wallpaperFlag = intValue;
        Intent intent = new Intent(topViewPagerActivity, TopSetWallpaperActivity.class);
        // The file URI comes from FileActions.getFileUri for the current path, with the app's
        // package name as the third argument.
        intent.setData(FileActions.getFileUri(topViewPagerActivity, topViewPagerActivity.getCurrentPath(), "gallery.photogallery.lockgallery.bestgallery"));
        intent.putExtra("WALLPAPER_FLAG", topViewPagerActivity.wallpaperFlag);
        topViewPagerActivity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
