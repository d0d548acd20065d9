/*
 * Applies a pending rotation in TopViewPagerActivity after a check. True rotates the current image
 * editor by the captured amount, if an editor exists, and then refreshes the views. False does
 * nothing.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;
import search.ui.ImageEditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewPagerPositionCallback extends Lambda implements Function1 {
    public final TopViewPagerActivity this$0;
    public final int $position;

    public ViewPagerPositionCallback(TopViewPagerActivity this$0, int position) {
        super(1);
        this.this$0 = this$0;
        this.$position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean it = ((Boolean) obj).booleanValue();
        if (it) {
            TopViewPagerActivity activity = this.this$0;
            ImageEditor currentEditor = activity.getCurrentImageEditor();
            if (currentEditor != null) {
                currentEditor.rotateBy(this.$position);
            }
            // The refresh runs even when there is no editor to rotate.
            activity.refreshViews();
        }
        return Unit.INSTANCE;
    }
}
