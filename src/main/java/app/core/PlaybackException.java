/*
 * Checked exception with a message and a cause; PlayerPlaybackException extends it.
 */
package app.core;

/** An error that stopped playback. */
public class PlaybackException extends Exception {
    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
