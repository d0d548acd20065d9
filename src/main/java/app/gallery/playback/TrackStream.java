package app.gallery.playback;

import com.google.android.exoplayer2.Format;

/**
 * Minimal mapping for ExoPlayer's TrackGroup as built by ProgressiveMediaPeriod. Only the library
 * branch of app.gallery.SwitchRunnable builds it.
 */
public final class TrackStream {
    public final Format[] formats;

    public TrackStream(Format[] formats) {
        this.formats = formats;
    }
}
