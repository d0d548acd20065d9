/*
 * Serves as a two-argument callback whose arguments are unboxed as Numbers first, so a non-Number
 * throws ClassCastException. Each call passes the negation of isFullscreen to setFullscreen, so
 * repeated calls alternate between the two states.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopVideoPlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Flips the fullscreen state of TopVideoPlayerActivity; the two float arguments are ignored.
public final class VideoControlsToggle extends kotlin.jvm.internal.Lambda<Object> implements Function2<Object, Object, Object> {
    public final TopVideoPlayerActivity activity;

    public VideoControlsToggle(TopVideoPlayerActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ((Number) o).floatValue();
        ((Number) o1).floatValue();
        int defaultState = TopVideoPlayerActivity.DEFAULT_STATE;
        TopVideoPlayerActivity activity = this.activity;
        // The current flag is read at call time, so two quick calls end back in the starting
        // state.
        activity.setFullscreen(!activity.isFullscreen);
        return Unit.INSTANCE;
    }
}
