/*
 * One-argument callback holding a host activity and a degree count. It returns early only on an
 * explicit Boolean false; null or any non-Boolean value goes on. It then picks the host by
 * instanceof, rotates that host's current image editor when one exists, and tells the host to
 * update.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import search.ui.ImageEditor;

/**
 * Rotation deferred until write access is granted: the current page rotates by degrees and the
 * viewer is told, as each viewer does when no access is needed.
 */
public final class RotateCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    /**
     * Typed as Object so that one class serves all four viewer activities; the branches below cast
     * it.
     */
    public final Object activity;
    public final int degrees;

    public RotateCallback(Object activity, int degrees) {
        super(1);
        this.activity = activity;
        this.degrees = degrees;
    }

    @Override
    public Unit invoke(Object granted) {
        // Only Boolean.FALSE stops here; for example, null passes this check and the image
        // rotates.
        if (granted instanceof Boolean && !(Boolean) granted) {
            return Unit.INSTANCE;
        }
        ImageEditor editor;
        // The final else casts to TopViewPagerActivity without a check, so a host of any other
        // type throws ClassCastException there.
        if (activity instanceof TopViewPagerShowAllActivity) {
            TopViewPagerShowAllActivity host = (TopViewPagerShowAllActivity) activity;
            editor = host.getCurrentImageEditor();
            if (editor != null) editor.rotateBy(degrees);
            // The show-all viewer refreshes all its views, while the other three call
            // updateAfterRotation.
            host.refreshViews();
        } else if (activity instanceof TopViewPagerOnePictureActivity) {
            TopViewPagerOnePictureActivity host = (TopViewPagerOnePictureActivity) activity;
            editor = host.getCurrentImageEditor();
            if (editor != null) editor.rotateBy(degrees);
            host.updateAfterRotation();
        } else if (activity instanceof TopViewPagerRecentActivity) {
            TopViewPagerRecentActivity host = (TopViewPagerRecentActivity) activity;
            editor = host.getCurrentImageEditor();
            if (editor != null) editor.rotateBy(degrees);
            host.updateAfterRotation();
        } else {
            TopViewPagerActivity host = (TopViewPagerActivity) activity;
            editor = host.getCurrentImageEditor();
            if (editor != null) editor.rotateBy(degrees);
            host.updateAfterRotation();
        }
        return Unit.INSTANCE;
    }
}
