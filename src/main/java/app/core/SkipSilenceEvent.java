/*
 * Carries only the event time handed to PlaybackEvent.
 */
package app.core;

/** Skipping silence was turned on or off. */
public final class SkipSilenceEvent extends PlaybackEvent {

    public SkipSilenceEvent(EventTime eventTime) {
        super(eventTime);
    }
}
