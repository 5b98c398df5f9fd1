/*
 * A non-final mutable holder that Timeline.getWindow fills in place.
 */
package app.core;

/** A window of a timeline, filled by Timeline.getWindow: where playback in it starts by default. */
public class TimelineWindow {
    public long defaultPositionUs;
}
