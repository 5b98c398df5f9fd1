package app.core;

/** The playback speed and pitch. */
public class PlaybackParameters {
}
