package app.core;

/** A view that plays media. */
public class PlaybackView {
}
