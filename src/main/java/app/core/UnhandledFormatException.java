/*
 * A checked exception whose message appends the rejected format's sample rate, channel count and
 * encoding; a null format throws NullPointerException.
 */
package app.core;

/** Thrown when a sample processor cannot take a PCM format. */
public final class UnhandledFormatException extends Exception {
    public UnhandledFormatException(String message, PcmFormat format) {
        super(message + " " + format.sampleRate + " Hz, " + format.channelCount + " channels, encoding " + format.encoding);
    }
}
