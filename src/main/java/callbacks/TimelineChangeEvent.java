/*
 * Playback event that holds its time through PlaybackEvent plus an int index set once at
 * construction.
 */
package callbacks;

import app.core.EventTime;
import app.core.PlaybackEvent;

/** A change of the timeline. */
public final class TimelineChangeEvent extends PlaybackEvent {
    public final int index;

    public TimelineChangeEvent(EventTime eventTime, int index) {
        super(eventTime);
        this.index = index;
    }
}
