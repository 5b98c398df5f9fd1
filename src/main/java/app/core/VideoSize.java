package app.core;

/** The size of the video. */
public class VideoSize {
}
