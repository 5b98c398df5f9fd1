/*
 * A PlaybackEvent with one extra int index telling which flag changed.
 */
package app.core;

/** A change of a player state flag; the index tells which. */
public final class StateFlagEvent extends PlaybackEvent {
    public final int index;

    public StateFlagEvent(EventTime eventTime, int index) {
        super(eventTime);
        this.index = index;
    }
}
