/*
 * Changes the speed, pitch and sample rate of 16-bit PCM audio by passing it through a
 * TimeStretcher. Calls follow an order: configure records formats, and flush, when active, makes
 * them current and builds or zeroes the stretcher. queueInput then copies whole frames in and
 * processes them immediately, and getOutput drains processed frames into a reused byte buffer.
 * queueEndOfStream pads with silence, processes the tail and trims the output to a predicted
 * length. isEnded becomes true once that output is drained, and reset restores the constructed
 * state.
 */
package app.core;

import android.media.AudioFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Objects;

public final class TimeStretchProcessor implements SampleProcessor {
    /**
     * At 1.0 speed and pitch the processor stays inactive unless the output rate differs from the
     * input rate.
     */
    public float speed = 1.0f;
    public float pitch = 1.0f;
    /**
     * configure sets this pair, but the active pair takes their values only at the next active
     * flush. Until then a new configuration does not affect processing.
     */
    public PcmFormat inputFormat = PcmFormat.NOT_SET;
    public PcmFormat outputFormat = PcmFormat.NOT_SET;
    public PcmFormat activeInputFormat = PcmFormat.NOT_SET;
    public PcmFormat activeOutputFormat = PcmFormat.NOT_SET;
    /**
     * getOutput stages processed samples in this buffer, growing it when needed and reusing it
     * otherwise. shortInputBuffer is a 16-bit view over it and is replaced whenever the buffer is.
     */
    public ByteBuffer inputBuffer;
    public ShortBuffer shortInputBuffer;
    public ByteBuffer outputBuffer;
    public int requestedSampleRate = -1;

    /**
     * configure sets this flag; flush reads it to choose between building a new stretcher and
     * zeroing the existing one.
     */
    public boolean pendingStretcherRecreation;
    public TimeStretcher sonicStream;
    /**
     * Byte counts queued in and handed out since the last flush.
     */
    public long inputBytes;
    public long outputBytes;

    /**
     * queueEndOfStream sets this flag and flush clears it. isEnded needs it along with empty
     * stretcher output.
     */
    public boolean inputEnded;

    public TimeStretchProcessor() {
        // Every staging buffer starts as the shared empty buffer, so the first getOutput that has
        // data allocates a real one.
        ByteBuffer emptyBuffer = SampleProcessor.EMPTY_BUFFER;
        this.inputBuffer = emptyBuffer;
        this.shortInputBuffer = emptyBuffer.asShortBuffer();
        this.outputBuffer = emptyBuffer;
    }

    @Override
    public final boolean isActive() {
        // Active means configured (output rate not -1) and either speed or pitch is at least 1e-4
        // from 1.0, or the two rates differ. For example, speed 1.00005 at equal rates counts as
        // inactive.
        return this.outputFormat.sampleRate != -1 && (Math.abs(this.speed - 1.0f) >= 1.0E-4f || Math.abs(this.pitch - 1.0f) >= 1.0E-4f || this.outputFormat.sampleRate != this.inputFormat.sampleRate);
    }

    @Override
    public final PcmFormat configure(PcmFormat format) throws UnhandledFormatException {
        // Only 16-bit PCM is accepted. Any other input format is rejected rather than converted.
        if (format.encoding != AudioFormat.ENCODING_PCM_16BIT) {
            throw new UnhandledFormatException("Unhandled input format:", format);
        }
        // A requested rate of -1 means keep the input rate. The output keeps the channel count and
        // 16-bit PCM encoding.
        int sampleRate = this.requestedSampleRate;
        if (sampleRate == -1) {
            sampleRate = format.sampleRate;
        }
        this.inputFormat = format;
        PcmFormat newOutputFormat = new PcmFormat(sampleRate, format.channelCount, AudioFormat.ENCODING_PCM_16BIT);
        this.outputFormat = newOutputFormat;
        // The new formats reach processing only through the next flush, which rebuilds the
        // stretcher.
        this.pendingStretcherRecreation = true;
        return newOutputFormat;
    }

    @Override
    public final void flush() {
        // Only an active processor adopts the configured formats and touches the stretcher. When
        // inactive, the earlier active formats and stretcher stay as they are.
        if (isActive()) {
            this.activeInputFormat = this.inputFormat;
            PcmFormat format = this.outputFormat;
            this.activeOutputFormat = format;
            if (this.pendingStretcherRecreation) {
                // Builds the stretcher from the active input rate and channel count, the current
                // speed and pitch, and the output rate.
                this.sonicStream = new TimeStretcher(this.activeInputFormat.sampleRate, this.activeInputFormat.channelCount, this.speed, this.pitch, format.sampleRate);
            } else {
                TimeStretcher stretcher = this.sonicStream;
                if (stretcher != null) {
                    // Zeroing the reused stretcher's frame counts and its period and diff values
                    // drops buffered audio, so nothing queued before the flush comes out after it.
                    stretcher.inputFrameCount = 0;
                    stretcher.outputFrameCount = 0;
                    stretcher.pitchFrameCount = 0;
                    stretcher.oldRatePosition = 0;
                    stretcher.newRatePosition = 0;
                    stretcher.remainingInputToCopyFrameCount = 0;
                    stretcher.prevPeriod = 0;
                    stretcher.prevMinDiff = 0;
                    stretcher.minDiff = 0;
                    stretcher.maxDiff = 0;
                }
            }
        }
        // These resets run whether or not the processor is active.
        this.outputBuffer = SampleProcessor.EMPTY_BUFFER;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.inputEnded = false;
    }

    @Override
    public final ByteBuffer getOutput() {
        TimeStretcher stretcher = this.sonicStream;
        if (stretcher != null) {
            // Samples are 16-bit, so bytes are twice the sample count. For example, 100 stereo
            // frames give 200 samples and 400 bytes.
            int sampleCount = stretcher.outputFrameCount * stretcher.channelCount;
            int byteCount = sampleCount + sampleCount;
            if (byteCount > 0) {
                // The buffer is reallocated only when too small, as a direct buffer in native byte
                // order. Otherwise both views of the existing buffer are cleared for reuse.
                if (this.inputBuffer.capacity() < byteCount) {
                    ByteBuffer buffer = ByteBuffer.allocateDirect(byteCount).order(ByteOrder.nativeOrder());
                    this.inputBuffer = buffer;
                    this.shortInputBuffer = buffer.asShortBuffer();
                } else {
                    this.inputBuffer.clear();
                    this.shortInputBuffer.clear();
                }
                ShortBuffer shortBuffer = this.shortInputBuffer;
                // Frames copied are capped by room in the view. Because capacity is at least
                // byteCount here, all pending frames fit.
                int framesToRead = Math.min(shortBuffer.remaining() / stretcher.channelCount, stretcher.outputFrameCount);
                shortBuffer.put(stretcher.outputBuffer, 0, stretcher.channelCount * framesToRead);
                int remainingFrames = stretcher.outputFrameCount - framesToRead;
                stretcher.outputFrameCount = remainingFrames;
                short[] samples = stretcher.outputBuffer;
                int channels = stretcher.channelCount;
                // Frames left uncopied move to the front of the stretcher's output array, so the
                // next call continues from them.
                System.arraycopy(samples, framesToRead * channels, samples, 0, remainingFrames * channels);
                this.outputBytes += byteCount;
                // The limit marks the valid bytes, which the caller reads from position 0.
                this.inputBuffer.limit(byteCount);
                this.outputBuffer = this.inputBuffer;
            }
        }
        ByteBuffer byteBuffer = this.outputBuffer;
        // Clearing the field hands the buffer out once, so a repeat call without new data returns
        // empty. The returned buffer is reused and overwritten by the next call that produces
        // output.
        this.outputBuffer = SampleProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public final boolean isEnded() {
        TimeStretcher stretcher;
        // Pending bytes are computed as twice the samples, as in getOutput. The stream has ended
        // once input has ended and either no bytes remain or no stretcher exists.
        return this.inputEnded && ((stretcher = this.sonicStream) == null || (stretcher.outputFrameCount * stretcher.channelCount) + (stretcher.outputFrameCount * stretcher.channelCount) == 0);
    }

    @Override
    public final void queueEndOfStream() {
        TimeStretcher stretcher = this.sonicStream;
        if (stretcher != null) {
            int inputFrames = stretcher.inputFrameCount;
            float stretchSpeed = stretcher.speed;
            float stretchPitch = stretcher.pitch;
            // Predicts the total output after all input is processed. For example, 1000 input
            // frames at speed 2, pitch 1, rate 1, with no pitch frames and no output yet, give
            // 1000/2 + 0.5, so 500 frames.
            int expectedOutputFrames = stretcher.outputFrameCount + ((int) ((((inputFrames / (stretchSpeed / stretchPitch)) + stretcher.pitchFrameCount) / (stretcher.rate * stretchPitch)) + 0.5f));
            // Makes room after the queued input for the silence padding.
            stretcher.inputBuffer = stretcher.ensureSpaceForAdditionalFrames(stretcher.inputBuffer, inputFrames, stretcher.maxRequiredFrameCount + stretcher.maxRequiredFrameCount + inputFrames);
            int index = 0;
            int paddingFrames;
            // Pad the input with silence so the remaining samples get processed.
            while (true) {
                int maxRequired = stretcher.maxRequiredFrameCount;
                paddingFrames = maxRequired + maxRequired;
                int channels = stretcher.channelCount;
                if (index >= paddingFrames * channels) {
                    break;
                }
                stretcher.inputBuffer[(channels * inputFrames) + index] = 0;
                index++;
            }
            // paddingFrames, twice maxRequiredFrameCount, is the number of zero frames just
            // written.
            stretcher.inputFrameCount += paddingFrames;
            stretcher.processStreamInput();
            // Output beyond the predicted count comes from the padding and is cut off, so the
            // stream gains no trailing silence.
            if (stretcher.outputFrameCount > expectedOutputFrames) {
                stretcher.outputFrameCount = expectedOutputFrames;
            }
            // Only output frames remain afterwards, waiting for getOutput.
            stretcher.inputFrameCount = 0;
            stretcher.remainingInputToCopyFrameCount = 0;
            stretcher.pitchFrameCount = 0;
        }
        // The flag is set even without a stretcher, so isEnded turns true at once in that case.
        this.inputEnded = true;
    }

    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        // An empty buffer is ignored, even before a stretcher exists.
        if (byteBuffer.hasRemaining()) {
            TimeStretcher stretcher = this.sonicStream;
            // Input may only be queued after an active flush has built the stretcher; otherwise
            // this throws NullPointerException.
            Objects.requireNonNull(stretcher);
            // The short view starts at the buffer's position and reads samples in the byte order
            // set on the incoming buffer.
            ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
            int remaining = byteBuffer.remaining();
            this.inputBytes += remaining;
            int channels = stretcher.channelCount;
            // Only whole frames are copied. For example, 7 shorts with 2 channels give 3 frames,
            // or 6 samples, and the last sample is not used.
            int frameCount = shortBuffer.remaining() / channels;
            int sampleCount = channels * frameCount;
            // Grows the stretcher's input array to hold the new frames after those already queued.
            stretcher.inputBuffer = stretcher.ensureSpaceForAdditionalFrames(stretcher.inputBuffer, stretcher.inputFrameCount, frameCount);
            shortBuffer.get(stretcher.inputBuffer, stretcher.inputFrameCount * stretcher.channelCount, sampleCount);
            stretcher.inputFrameCount += frameCount;
            stretcher.processStreamInput();
            // The position moves past every remaining byte, including any partial frame, so the
            // caller sees the whole buffer consumed.
            byteBuffer.position(byteBuffer.position() + remaining);
        }
    }

    @Override
    public final void reset() {
        // Every field returns to its constructed value and the stretcher and requested rate are
        // dropped, so configure and flush must run again before any input.
        this.speed = 1.0f;
        this.pitch = 1.0f;
        PcmFormat notSet = PcmFormat.NOT_SET;
        this.inputFormat = notSet;
        this.outputFormat = notSet;
        this.activeInputFormat = notSet;
        this.activeOutputFormat = notSet;
        ByteBuffer emptyBuffer = SampleProcessor.EMPTY_BUFFER;
        this.inputBuffer = emptyBuffer;
        this.shortInputBuffer = emptyBuffer.asShortBuffer();
        this.outputBuffer = emptyBuffer;
        this.requestedSampleRate = -1;
        this.pendingStretcherRecreation = false;
        this.sonicStream = null;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.inputEnded = false;
    }
}
