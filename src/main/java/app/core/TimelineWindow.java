package app.core;

/** A window of a timeline, filled by Timeline.getWindow. */
public class TimelineWindow {
}
