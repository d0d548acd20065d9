package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;
import extensions.FileActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import search.ui.ImageEditor;

/** Background save of the shown image, turned by its page's rotation, from source to target. */
public final class SaveImageTask extends Lambda<Unit> implements Function0<Unit> {
    public final TopViewPagerShowAllActivity activity;
    public final String source;
    public final String target;

    public SaveImageTask(TopViewPagerShowAllActivity activity, String source, String target) {
        super(0);
        this.activity = activity;
        this.source = source;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        // The page's rotation is written into target; the pager then reloads.
        ImageEditor editor = activity.getCurrentImageEditor();
        int degrees = editor != null ? editor.rotationDegrees : 0;
        FileActions.saveToFile(activity, source, target, degrees, true, () -> {
            activity.refreshViewPager(false);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
