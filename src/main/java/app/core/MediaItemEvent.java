/*
 * Queued event that names the media item playback moved to; listeners get it with its EventTime
 * through PlaybackEvent.invoke.
 */
package app.core;

/** Playback moved to another media item. */
public final class MediaItemEvent extends PlaybackEvent {
    public final MediaItem mediaItem;

    public MediaItemEvent(EventTime eventTime, MediaItem mediaItem) {
        super(eventTime);
        this.mediaItem = mediaItem;
    }
}
