/*
 * Queued event carrying the reason for a position jump and the PositionInfo before and after it;
 * listeners get it through PlaybackEvent.invoke.
 */
package app.core;

/** The position jumped, for the reason given, from the old position to the new one. */
public final class PositionDiscontinuityEvent extends PlaybackEvent {
    public final int reason;
    public final PositionInfo oldPosition;
    public final PositionInfo newPosition;

    public PositionDiscontinuityEvent(EventTime eventTime, int reason, PositionInfo oldPosition, PositionInfo newPosition) {
        super(eventTime);
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }
}
