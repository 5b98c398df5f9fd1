/*
 * Abstract base of the queued playback events, which fixes their EventTime at construction.
 */
package app.core;

/** An event the reporter queues: it hands itself and its EventTime to each listener. */
public abstract class PlaybackEvent implements ListenerAction {
    public final EventTime eventTime;

    protected PlaybackEvent(EventTime eventTime) {
        this.eventTime = eventTime;
    }

    /**
     * Listeners must be PlaybackAnalyticsListener, or the cast throws ClassCastException.
     */
    @Override
    public void invoke(Object listener) {
        ((PlaybackAnalyticsListener) listener).onEvent(this.eventTime, this);
    }
}
