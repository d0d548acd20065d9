/*
 * Takes a two-argument dialog answer. The ratio is used only when the first argument is true;
 * otherwise the editor is left untouched.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopEditActivity2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Answer of the editor's aspect-ratio dialog: a confirmed (width, height) becomes the custom crop ratio. */
public final class ConflictResolveCallback extends Lambda<Unit> implements Function2<Boolean, Object, Unit> {
    public final TopEditActivity2 activity;

    public ConflictResolveCallback(TopEditActivity2 activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Boolean confirmed, Object ratio) {
        // Unboxing confirmed throws NullPointerException on null. The cast below checks only that
        // ratio is a Pair, because its element types are erased at runtime.
        if (confirmed) {
            activity.customAspectRatio = (Pair<Float, Float>) ratio;
            activity.updateAspectRatio(TopEditActivity2.ASPECT_RATIO_OTHER);
        }
        return Unit.INSTANCE;
    }
}
