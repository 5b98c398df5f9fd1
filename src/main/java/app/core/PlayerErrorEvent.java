/*
 * Queued event wrapping the PlaybackException that stopped playback, delivered through
 * PlaybackEvent.invoke.
 */
package app.core;

/** The player failed. */
public final class PlayerErrorEvent extends PlaybackEvent {
    public final PlaybackException error;

    public PlayerErrorEvent(EventTime eventTime, PlaybackException error) {
        super(eventTime);
        this.error = error;
    }
}
