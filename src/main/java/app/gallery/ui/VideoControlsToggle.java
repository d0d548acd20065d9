package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopVideoPlayerActivity;

// Flips the fullscreen state of TopVideoPlayerActivity; the two float arguments are ignored.
public final class VideoControlsToggle extends kotlin.jvm.internal.Lambda<Object> implements s7.p_2 {
    public final TopVideoPlayerActivity activity;

    public VideoControlsToggle(TopVideoPlayerActivity activity) {
        super(2);
        this.activity = activity;
    }

    /**
     * Both arguments are unboxed only as a type check: a non-Number throws ClassCastException
     * before the toggle. Their values are discarded.
     */
    @Override
    public final Object f(Object o, Object o1) {
        ((Number) o).floatValue();
        ((Number) o1).floatValue();
        int defaultState = TopVideoPlayerActivity.DEFAULT_STATE;
        TopVideoPlayerActivity activity = this.activity;
        activity.setFullscreen(!activity.isFullscreen);
        return h7.g_2.a;
    }
}
