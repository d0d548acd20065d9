/*
 * One-argument Kotlin callback that receives the chosen wallpaper target. It opens
 * TopSetWallpaperActivity with the stored image path turned into a URI as the intent data, and the
 * choice as the WALLPAPER_FLAG extra.
 */
package adapters;

import android.content.Intent;

import app.gallery.adapter.GridItemAdapter;
import extensions.FileActions;
import gallery.photogallery.lockgallery.bestgallery.activities.TopSetWallpaperActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Wallpaper target chosen (1 home, 2 lock, 3 both): the wallpaper screen opens with the image. */
public final class WallpaperTargetCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final GridItemAdapter adapter;
    public final String path;

    public WallpaperTargetCallback(GridItemAdapter adapter, String path) {
        super(1);
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public Unit invoke(Object choice) {
        Intent intent = new Intent(adapter.activity, TopSetWallpaperActivity.class);
        intent.setData(FileActions.getFileUri(adapter.activity, path, "gallery.photogallery.lockgallery.bestgallery"));
        // The choice must be an Integer: any other type makes this cast throw a ClassCastException
        // before the screen opens.
        intent.putExtra("WALLPAPER_FLAG", (Integer) choice);
        adapter.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
