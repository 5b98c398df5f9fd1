/*
 * Carries the load's details, its media data, the IOException it failed with and whether it was
 * canceled, next to the event time passed to PlaybackEvent; all are stored as given.
 */
package app.core;

import java.io.IOException;

/** A load failed, and whether it was canceled. */
public final class LoadErrorEvent extends PlaybackEvent {
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    public final boolean wasCanceled;

    public LoadErrorEvent(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        super(eventTime);
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }
}
