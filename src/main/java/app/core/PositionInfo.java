package app.core;

/** A playback position. */
public class PositionInfo {
}
