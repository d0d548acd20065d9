/*
 * Opens TopSetWallpaperActivity for the picture now shown and passes it an integer wallpaper
 * choice, which it also stores on the activity.
 */
package app.gallery.ui;

import android.content.Intent;

import extensions.FileActions;
import gallery.photogallery.lockgallery.bestgallery.activities.TopSetWallpaperActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnePictureSetWallpaperAction extends Lambda implements Function1 {
    public final TopViewPagerOnePictureActivity activity;

    public OnePictureSetWallpaperAction(TopViewPagerOnePictureActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        t7.h_2.e(obj, "it");
        // The argument must be an Integer; it is kept in wallpaperFlag and sent again as the
        // WALLPAPER_FLAG extra.
        int intValue = ((Integer) obj).intValue();
        this.activity.wallpaperFlag = intValue;
        Intent intent = new Intent(this.activity, TopSetWallpaperActivity.class);
        TopViewPagerOnePictureActivity topViewPagerOnePictureActivity = this.activity;
        String currentPath = topViewPagerOnePictureActivity.getCurrentPath();
        // FileActions.getFileUri turns the current path into a URI, with the app's package name as
        // the authority, and that URI becomes the intent data.
        intent.setData(FileActions.getFileUri(topViewPagerOnePictureActivity, currentPath, "gallery.photogallery.lockgallery.bestgallery"));
        intent.putExtra("WALLPAPER_FLAG", this.activity.wallpaperFlag);
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
