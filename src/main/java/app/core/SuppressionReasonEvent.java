/*
 * A PlaybackEvent with one extra int index telling the new reason.
 */
package app.core;

/** A change of the reason playback is suppressed. */
public final class SuppressionReasonEvent extends PlaybackEvent {
    public final int index;

    public SuppressionReasonEvent(EventTime eventTime, int index) {
        super(eventTime);
        this.index = index;
    }
}
