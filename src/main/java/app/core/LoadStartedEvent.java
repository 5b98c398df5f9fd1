/*
 * Queued playback event that holds the load's info and the data being loaded beside its EventTime;
 * listeners receive it through PlaybackEvent.invoke.
 */
package app.core;

/** A load started. */
public final class LoadStartedEvent extends PlaybackEvent {
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadStartedEvent(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        super(eventTime);
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }
}
