package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.MediaGridActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Storage access granted for the folder media screen: its media are loaded again. */
public class MediaActivityCallback extends Lambda<Unit> implements Function0<Unit> {
    public final MediaGridActivity activity;

    public MediaActivityCallback(MediaGridActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.refreshMedia();
        return Unit.INSTANCE;
    }
}
