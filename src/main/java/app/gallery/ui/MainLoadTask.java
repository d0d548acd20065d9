package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Background load of the old folders screen's directories. */
public final class MainLoadTask extends Lambda<Unit> implements Function0<Unit> {
    public final OldMainActivity activity;

    public MainLoadTask(OldMainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.loadDirectories();
        return Unit.INSTANCE;
    }
}
