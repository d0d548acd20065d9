package app.gallery.playback;

/**
 * Minimal mapping for the ProgressiveMediaPeriod.Listener of ExoPlayer's ProgressiveMediaSource
 * (its timeline duration and live flag). Only the library branch of app.gallery.SwitchRunnable
 * reads it; the app never creates one.
 */
public final class PositionTracker {
    public long positionUs;
    public boolean isLive;

    public void update(long positionUs, boolean isLive) {
        this.positionUs = positionUs;
        this.isLive = isLive;
    }
}
