/*
 * Playback event carrying a value of any type, possibly null, and an int index, both fixed at
 * construction.
 */
package events;

import app.core.EventTime;
import app.core.PlaybackEvent;

/** A new value the player reports; the index tells which. */
public final class PayloadEvent extends PlaybackEvent {
    public final Object value;
    public final int index;

    public PayloadEvent(EventTime eventTime, Object value, int index) {
        super(eventTime);
        this.value = value;
        this.index = index;
    }
}
