package actions;

import gallery.photogallery.lockgallery.bestgallery.activities.MediaGridActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** A new sort order was chosen: the media are loaded again in it. */
public class MediaSortCallback extends Lambda<Unit> implements Function0<Unit> {
    public final MediaGridActivity activity;

    public MediaSortCallback(MediaGridActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.runOnUiThread(() -> activity.refreshMedia());
        return Unit.INSTANCE;
    }
}
