package app.gallery.playback;

import com.google.android.exoplayer2.Format;

/**
 * Minimal mapping for ExoPlayer's ProgressiveMediaPeriod (package-private in 2.19.1, so no public
 * API to point to). Only the R8-merged library branch of app.gallery.SwitchRunnable (case 2, the
 * period's maybeFinishPrepare) reads it; the app never creates one. Fields only.
 */
public final class PlaybackController {
    public Source mediaSource;
    public boolean released;
    public boolean prepared;
    public boolean started;
    public Chunk[] chunks = new Chunk[0];
    public final Clock clock = new Clock();
    public long durationUs;
    public boolean hasVideoOrAudioTrack;
    public long initialPositionUs;
    public int seekMode;
    public TrackSelection trackSelection;
    public Object positionTracker;
    public Listener listener;

    /** The period's seek map: duration and live flag. */
    public static final class Source {
        public long durationUs;
        public boolean isLive;
    }

    /** One extracted track: its sample queue. */
    public static final class Chunk {
        public SampleQueue sampleQueue;
    }

    /** A track's sample queue: its upstream format until it finishes. */
    public static final class SampleQueue {
        public boolean finished;
        public Format upstreamFormat;
    }

    /** The load condition. */
    public static final class Clock {
        public boolean running;
    }

    /** The prepared tracks: source, groups and which are audio or video. */
    public static final class TrackSelection {
        public final Source source;
        public final StreamSet streams;
        public final boolean[] selected;

        public TrackSelection(Source source, StreamSet streams, boolean[] selected) {
            this.source = source;
            this.streams = streams;
            this.selected = selected;
        }
    }

    /** MediaPeriod.Callback. */
    public interface Listener {
        void onPrepared(PlaybackController controller);
    }
}
