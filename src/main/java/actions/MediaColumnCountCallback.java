/*
 * Takes the count picked in a column dialog, saves it to settings and makes the grid apply it.
 * When the count is unchanged, both steps are skipped.
 */
package actions;

import gallery.photogallery.lockgallery.bestgallery.activities.MediaGridActivity;
import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Column count chosen: a new count is stored and the media grid takes it. */
public class MediaColumnCountCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final int oldCount;
    public final MediaGridActivity activity;

    public MediaColumnCountCallback(int oldCount, MediaGridActivity activity) {
        super(1);
        this.oldCount = oldCount;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object count) {
        // The value must be an Integer, and unboxing throws on null. With oldCount 3, picking 3
        // does nothing, while picking 4 stores 4 and applies it.
        int newCount = (Integer) count;
        if (newCount != oldCount) {
            AppSettings.getConfig(activity).setColumnCount(newCount);
            activity.applyColumnCount();
        }
        return Unit.INSTANCE;
    }
}
