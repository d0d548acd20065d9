package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** One background poll of the old folders screen for media changes (MainRefreshTask). */
public final class MainLoadTask extends Lambda<Unit> implements Function0<Unit> {
    public final OldMainActivity activity;

    public MainLoadTask(OldMainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        new MainRefreshTask(activity).invoke();
        return Unit.INSTANCE;
    }
}
