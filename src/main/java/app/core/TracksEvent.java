/*
 * A PlaybackEvent carrying the new Tracks and an int index beside the event time.
 */
package app.core;

/** The tracks changed. */
public final class TracksEvent extends PlaybackEvent {
    public final Tracks tracks;
    public final int index;

    public TracksEvent(EventTime eventTime, Tracks tracks, int index) {
        super(eventTime);
        this.tracks = tracks;
        this.index = index;
    }
}
