/*
 * Immutable triple that describes PCM audio.
 */
package app.core;

/** Sample rate, channel count and encoding of a PCM stream. */
public final class PcmFormat {
    /**
     * All three fields are -1, and equals is not overridden, so callers test for it by identity or
     * by sampleRate == -1.
     */
    public static final PcmFormat NOT_SET = new PcmFormat(-1, -1, -1);

    public final int sampleRate;
    public final int channelCount;
    public final int encoding;

    public PcmFormat(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }
}
