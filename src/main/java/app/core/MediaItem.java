package app.core;

/** An item of media. */
public class MediaItem {
}
