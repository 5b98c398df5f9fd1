/*
 * Pairs an AudioTrack with one AudioTimestamp allocated when the object is built, plus mutable
 * fields for the last system time, sample rate and frame position.
 */
package app.core;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTrackTimestamp {
    public final AudioTimestamp timestamp;
    public final AudioTrack audioTrack;
    public long lastSystemTimeUs;
    public long lastSampleRate;
    public long lastPositionFrames;

    public AudioTrackTimestamp(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
        this.timestamp = new AudioTimestamp();
    }
}
