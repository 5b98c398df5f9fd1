package app.core;

/** The metadata of a media item. */
public class MediaMetadata {
}
