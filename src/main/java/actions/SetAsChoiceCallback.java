/*
 * Turns the chosen wallpaper target into an intent for the wallpaper screen. It reads the current
 * path from the viewer that owns the callback, turns that path into a Uri through FileActions, and
 * passes the choice as an extra.
 */
package actions;

import android.app.Activity;
import android.content.Intent;

import gallery.photogallery.lockgallery.bestgallery.activities.TopSetWallpaperActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;
import extensions.FileActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Wallpaper target chosen (1 home, 2 lock, 3 both): the wallpaper screen opens with the viewer's image (recent or show-all viewer). */
public final class SetAsChoiceCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Activity activity;

    public SetAsChoiceCallback(Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object choice) {
        Intent intent = new Intent(activity, TopSetWallpaperActivity.class);
        // Any activity other than the show-all viewer is cast to the recent viewer, so an activity
        // of another type throws ClassCastException here.
        String path = activity instanceof TopViewPagerShowAllActivity
                ? ((TopViewPagerShowAllActivity) activity).getCurrentPath()
                : ((TopViewPagerRecentActivity) activity).getCurrentPath();
        // The third argument is the app's own package name.
        intent.setData(FileActions.getFileUri(activity, path, "gallery.photogallery.lockgallery.bestgallery"));
        // The choice must be an Integer, such as 1, 2 or 3, and the wallpaper screen reads it
        // under "WALLPAPER_FLAG".
        intent.putExtra("WALLPAPER_FLAG", (Integer) choice);
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
