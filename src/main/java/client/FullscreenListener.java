package client;

/** Told when a full-screen ad is shown or dismissed. */
public interface FullscreenListener {
}
