/*
 * Queued event with the new playback state as a plain int, delivered through PlaybackEvent.invoke.
 */
package app.core;

/** A change of the playback state. */
public final class PlaybackStateEvent extends PlaybackEvent {
    public final int playbackState;

    public PlaybackStateEvent(EventTime eventTime, int playbackState) {
        super(eventTime);
        this.playbackState = playbackState;
    }
}
