/*
 * Passes the event time to PlaybackEvent and keeps a new value together with the index that
 * identifies it.
 */
package app.core;

/** New data for the current media; the index tells which. */
public final class DataChangeEvent extends PlaybackEvent {
    public final Object value;
    public final int index;

    public DataChangeEvent(EventTime eventTime, Object value, int index) {
        super(eventTime);
        this.value = value;
        this.index = index;
    }
}
