/*
 * Carries the finished load's details and media data, with the event time handed to PlaybackEvent.
 */
package app.core;

/** A load completed. */
public final class LoadCompletedEvent extends PlaybackEvent {
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadCompletedEvent(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        super(eventTime);
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }
}
