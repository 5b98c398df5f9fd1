/*
 * Single-method callback, so a lambda can serve as one, as the crypto tests do.
 */
package handlers;

/** Listens for a playback event. */
public interface PlaybackListener {
    void notifyEvent();
}
