/*
 * Playback event that holds its time through PlaybackEvent plus an int index set once at
 * construction.
 */
package playback;

import app.core.EventTime;
import app.core.PlaybackEvent;

/** A change of the surface size. */
public final class SizeChangeEvent extends PlaybackEvent {
    public final int index;

    public SizeChangeEvent(EventTime eventTime, int index) {
        super(eventTime);
        this.index = index;
    }
}
