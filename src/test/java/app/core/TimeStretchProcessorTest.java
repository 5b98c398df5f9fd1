/*
 * Feeds one second of a 16 kHz stereo sine tone through TimeStretchProcessor at several speed,
 * pitch and output-rate settings, then checks output length and tone. Length must fall within one
 * percent of the input length. The tone is measured by sign changes of the first channel, which
 * grow in proportion to frequency. Every run sets the fields, then configures 16-bit stereo input,
 * then flushes, and only after that queues input in four parts.
 */
package app.core;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import org.junit.Test;

public class TimeStretchProcessorTest {
    private static final int RATE = 16000;
    private final TimeStretchProcessor processor = new TimeStretchProcessor();

    /** One second of a 220 Hz stereo tone. */
    private static short[] tone() {
        short[] samples = new short[RATE * 2];
        for (int i = 0; i < samples.length; i++) {
            // i / 2 is the frame index, so both channels of a frame get the same value. At 220 Hz
            // and 16000 frames per second, one cycle spans about 72.7 frames.
            samples[i] = (short) (10000 * Math.sin(2 * Math.PI * 220 * (i / 2) / RATE));
        }
        return samples;
    }

    private void start(float speed, float pitch, int outputRate) throws Exception {
        processor.speed = speed;
        processor.pitch = pitch;
        processor.requestedSampleRate = outputRate;
        processor.configure(new PcmFormat(RATE, 2, 2));
        // The speed, pitch and rate fields are set before configure, which builds the output
        // format from them. The flush follows before any input.
        processor.flush();
    }

    /** Queues the samples in four parts and returns all output, the last part's at the end of stream. */
    private short[] run(short[] in) {
        // Four times the input length leaves room for half speed, which doubles the samples.
        ShortBuffer out = ShortBuffer.allocate(in.length * 4);
        for (int part = 0; part < 4; part++) {
            // in.length / 2 bytes holds one quarter of the samples at two bytes each. For 32000
            // samples that is 16000 bytes, or 8000 shorts.
            ByteBuffer buffer = ByteBuffer.allocateDirect(in.length / 2).order(ByteOrder.nativeOrder());
            buffer.asShortBuffer().put(in, part * in.length / 4, in.length / 4);
            // Writing through the short view leaves the byte buffer's position at 0, so the whole
            // buffer is offered, and the processor must take all of it.
            processor.queueInput(buffer);
            assertFalse(buffer.hasRemaining());
            // The last part's output is read only after end of stream. isEnded is false before
            // that read and true after it.
            if (part < 3) {
                out.put(processor.getOutput().asShortBuffer());
            }
        }
        processor.queueEndOfStream();
        assertFalse(processor.isEnded());
        out.put(processor.getOutput().asShortBuffer());
        assertTrue(processor.isEnded());
        short[] result = new short[out.position()];
        out.flip();
        out.get(result);
        return result;
    }

    /** Sign changes of the first channel per 1000 frames. */
    private static double crossings(short[] samples) {
        int count = 0;
        for (int i = 2; i < samples.length; i += 2) {
            if ((samples[i - 2] < 0) != (samples[i] < 0)) {
                count++;
            }
        }
        // There are samples.length / 2 frames, so count * 1000 / (length / 2) equals count * 2000
        // / length. A 220 Hz tone changes sign 440 times in 16000 frames, which is about 27.5 per
        // 1000.
        return count * 2000.0 / samples.length;
    }

    @Test
    public void configureTakesOnly16BitPcm() throws Exception {
        try {
            // A format whose third argument is 4 is refused with UnhandledFormatException.
            processor.configure(new PcmFormat(RATE, 2, 4));
            fail();
        } catch (UnhandledFormatException expected) {
        }
        processor.requestedSampleRate = 48000;
        // The output takes requestedSampleRate, 48000, in place of the input's 16000, and keeps
        // two channels.
        PcmFormat out = processor.configure(new PcmFormat(RATE, 2, 2));
        assertEquals(48000, out.sampleRate);
        assertEquals(2, out.channelCount);
        assertTrue(processor.isActive());
    }

    @Test
    public void speedTwoHalvesTheFramesAndKeepsTheTone() throws Exception {
        start(2f, 1f, -1);
        short[] in = tone();
        short[] out = run(in);
        // Speed 2 gives about 16000 of the 32000 samples, within 320.
        assertEquals(in.length / 2, out.length, in.length / 100);
        // The crossings per frame match the input, so the tone's pitch is unchanged.
        assertEquals(crossings(in), crossings(out), 0.3);
    }

    @Test
    public void halfSpeedDoublesTheFramesAndKeepsTheTone() throws Exception {
        start(0.5f, 1f, -1);
        short[] in = tone();
        short[] out = run(in);
        assertEquals(in.length * 2, out.length, in.length / 100);
        assertEquals(crossings(in), crossings(out), 0.3);
    }

    @Test
    public void pitchTwoDoublesTheToneInTheSameFrames() throws Exception {
        start(1f, 2f, -1);
        short[] in = tone();
        short[] out = run(in);
        assertEquals(in.length, out.length, in.length / 100);
        // The length stays the same while the crossings double to about 55 per 1000, within 0.6.
        assertEquals(2 * crossings(in), crossings(out), 0.6);
    }

    @Test
    public void factorOnePassesSamplesThrough() throws Exception {
        // Twice the speed and pitch played at twice the rate leaves the samples as they are.
        start(2f, 2f, 2 * RATE);
        short[] in = tone();
        // Exact equality: when the factors cancel, not a single sample may change.
        assertArrayEquals(in, run(in));
    }

    @Test
    public void flushAndResetDropBufferedSamples() throws Exception {
        start(2f, 1f, -1);
        ByteBuffer buffer = ByteBuffer.allocateDirect(RATE).order(ByteOrder.nativeOrder());
        buffer.asShortBuffer().put(tone(), 0, RATE / 2);
        processor.queueInput(buffer);
        // flush drops the queued half second, so end of stream yields no output but still ends the
        // stream.
        processor.flush();
        assertFalse(processor.getOutput().hasRemaining());
        processor.queueEndOfStream();
        assertFalse(processor.getOutput().hasRemaining());
        assertTrue(processor.isEnded());
        // rewind lets the same bytes be queued again. reset then drops them and leaves the
        // processor inactive.
        buffer.rewind();
        processor.queueInput(buffer);
        processor.reset();
        assertFalse(processor.isActive());
        assertFalse(processor.getOutput().hasRemaining());
        // Even after reset, end of stream with no input reports ended.
        processor.queueEndOfStream();
        assertTrue(processor.isEnded());
    }
}
