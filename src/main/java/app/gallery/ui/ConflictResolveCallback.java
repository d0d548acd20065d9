package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopEditActivity2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Answer of the editor's aspect-ratio dialog: a confirmed value becomes the crop aspect ratio. */
public final class ConflictResolveCallback extends Lambda<Unit> implements Function2<Boolean, Integer, Unit> {
    public final TopEditActivity2 activity;

    public ConflictResolveCallback(TopEditActivity2 activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean confirmed, Integer value) {
        if (confirmed) {
            activity.updateAspectRatio(value);
        }
        return Unit.INSTANCE;
    }
}
