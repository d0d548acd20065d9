package actions;

import gallery.photogallery.lockgallery.bestgallery.activities.TopPhotoVideoActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The opened file was unhidden under name: the screen closes, as the old name is gone. */
public final class PhotoVideoUnhideCallback extends Lambda<Unit> implements Function0<Unit> {
    public final TopPhotoVideoActivity activity;
    public final String name;

    public PhotoVideoUnhideCallback(TopPhotoVideoActivity activity, String name) {
        super(0);
        this.activity = activity;
        this.name = name;
    }

    @Override
    public Unit invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
}
