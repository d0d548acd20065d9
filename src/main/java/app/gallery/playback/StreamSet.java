package app.gallery.playback;

/**
 * Minimal mapping for ExoPlayer's TrackGroupArray as built by ProgressiveMediaPeriod. Only the
 * library branch of app.gallery.SwitchRunnable builds it.
 */
public final class StreamSet {
    public final TrackStream[] streams;

    public StreamSet(TrackStream[] streams) {
        this.streams = streams;
    }
}
