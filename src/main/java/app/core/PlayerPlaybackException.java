/*
 * Playback error that also records the media period it occurred in, held as the base id type
 * rather than the comparable MediaPeriodId.
 */
package app.core;

/** A playback error raised by the player, with the media period it happened in, if any. */
public class PlayerPlaybackException extends PlaybackException {
    public final BaseMediaPeriodId mediaPeriod;

    public PlayerPlaybackException(String message, Throwable cause, BaseMediaPeriodId mediaPeriod) {
        super(message, cause);
        this.mediaPeriod = mediaPeriod;
    }
}
