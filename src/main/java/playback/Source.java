package playback;

/**
 * Minimal mapping for ExoPlayer's media source as named by the library branches of
 * app.gallery.UiTaskRunnable and app.gallery.FilterTaskRunnable; the app never creates one.
 */
public final class Source {
    /** MediaSource.MediaPeriodId. */
    public static final class Key {
    }
}
