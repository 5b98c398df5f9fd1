/*
 * Contract of one PCM stage: configure with a format, queue input and end of stream, drain
 * getOutput, then flush or reset; EMPTY_BUFFER is a zero-capacity direct buffer in native byte
 * order.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** A stage that takes PCM samples in and hands processed samples out. */
public interface SampleProcessor {
    /** An empty buffer, handed out when there is no output. */
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    boolean isActive();

    PcmFormat configure(PcmFormat format) throws UnhandledFormatException;

    void flush();

    ByteBuffer getOutput();

    boolean isEnded();

    void queueEndOfStream();

    void queueInput(ByteBuffer buffer);

    void reset();
}
