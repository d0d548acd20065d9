package actions;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;
import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The viewed file was unhidden under name: it joins the media database and the viewer reloads. */
public final class ViewPagerUnhideCallback extends Lambda<Unit> implements Function0<Unit> {
    public final TopViewPagerActivity activity;
    public final String name;

    public ViewPagerUnhideCallback(TopViewPagerActivity activity, String name) {
        super(0);
        this.activity = activity;
        this.name = name;
    }

    @Override
    public Unit invoke() {
        String newPath = new java.io.File(new java.io.File(activity.getCurrentPath()).getParent(), name).getPath();
        AppSettings.addMediaPath(activity, newPath);
        // The viewer reopens on the unhidden file.
        activity.path = newPath;
        activity.refreshViewPager(true);
        return Unit.INSTANCE;
    }
}
