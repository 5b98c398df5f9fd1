package app.core;

/** A change of whether the player is loading. */
public final class LoadingEvent extends PlaybackEvent {
    public final int index;

    public LoadingEvent(EventTime eventTime, int index) {
        super(eventTime);
        this.index = index;
    }
}
