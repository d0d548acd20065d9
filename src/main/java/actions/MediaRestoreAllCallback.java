package actions;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The recycle bin's media were restored: its media screen closes. */
public final class MediaRestoreAllCallback extends Lambda<Unit> implements Function0<Unit> {
    public final TopMediaActivity activity;

    public MediaRestoreAllCallback(TopMediaActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.runOnUiThread(() -> activity.finish());
        return Unit.INSTANCE;
    }
}
