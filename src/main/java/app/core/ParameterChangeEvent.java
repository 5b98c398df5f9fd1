/*
 * Queued event that carries a parameter's new value as a plain Object; listeners need index to
 * know how to cast it.
 */
package app.core;

/** A new value of a player parameter; the index tells which. */
public final class ParameterChangeEvent extends PlaybackEvent {
    public final Object value;
    public final int index;

    public ParameterChangeEvent(EventTime eventTime, Object value, int index) {
        super(eventTime);
        this.value = value;
        this.index = index;
    }
}
