package playback;

/**
 * Minimal mapping for an ExoPlayer media-source event listener as its dispatch lambdas call it.
 * The period created / released callbacks these lambdas fire no longer exist in ExoPlayer 2.19.1,
 * so there is no public API to point to. Only the R8-merged library branches of
 * app.gallery.UiTaskRunnable and app.gallery.FilterTaskRunnable name it; the app never creates one.
 */
public interface EventDispatcher {
    /** Media period created (onMediaPeriodCreated). */
    void dispatchSourceAdded(int windowIndex, Source.Key mediaPeriodId);

    /** Media period released (onMediaPeriodReleased). */
    void dispatchSourceRemoved(int windowIndex, Source.Key mediaPeriodId);

    /** Load data event (onDownstreamFormatChanged). */
    void dispatchEvent(int windowIndex, Source.Key mediaPeriodId, Event event);

    /** The dispatcher's window index and media period id. */
    final class ListenerInfo {
        public int index;
        public Source.Key id;
    }

    /** The event's media load data. */
    final class Event {
    }
}
