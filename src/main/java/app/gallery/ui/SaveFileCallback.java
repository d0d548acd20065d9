package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The edited image was saved: the viewer reloads its pages. */
public final class SaveFileCallback extends Lambda<Unit> implements Function0<Unit> {
    public final TopViewPagerActivity activity;

    public SaveFileCallback(TopViewPagerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.runOnUiThread(() -> activity.refreshViewPager(false));
        return Unit.INSTANCE;
    }
}
