/*
 * Pairs the load's details and its media data with the event time passed to PlaybackEvent, all
 * stored as given.
 */
package app.core;

/** A load was canceled. */
public final class LoadCanceledEvent extends PlaybackEvent {
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadCanceledEvent(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        super(eventTime);
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }
}
