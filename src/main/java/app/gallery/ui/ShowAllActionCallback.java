package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The shown file was renamed: the viewer reloads. */
public final class ShowAllActionCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final TopViewPagerShowAllActivity activity;
    public final String path;

    public ShowAllActionCallback(TopViewPagerShowAllActivity activity, String path) {
        super(1);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public Unit invoke(Object result) {
        activity.refreshViews();
        return Unit.INSTANCE;
    }
}
