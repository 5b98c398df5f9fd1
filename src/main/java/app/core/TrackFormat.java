package app.core;

/** The format of a track. */
public class TrackFormat {
}
