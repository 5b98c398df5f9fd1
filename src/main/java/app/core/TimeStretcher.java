/*
 * Speeds up, slows down and re-pitches interleaved 16-bit PCM using three frame buffers: queued
 * input, produced output, and frames waiting to be resampled. No method adds input or removes
 * output. Both go through the public buffers and frame counts, and a sample's index is its frame
 * times channelCount. processStreamInput changes tempo by speed over pitch, then resamples only
 * the output it just appended. The last period choice and the resampler positions carry over
 * between calls, so one instance follows one continuous stream.
 */
package app.core;

import java.util.Arrays;

/**
 * Changes the speed of interleaved 16-bit samples by removing or repeating pitch periods with an
 * overlap-add, then resamples them by linear interpolation for pitch and output rate.
 */
public final class TimeStretcher {
    private static final int MIN_PITCH_HZ = 65;
    private static final int MAX_PITCH_HZ = 400;

    public final int channelCount;
    public final float speed;
    public final float pitch;
    public final float rate;
    public final int maxRequiredFrameCount;
    private final int minPeriod;
    private final int maxPeriod;
    // Resampling turns oldRate frames into newRate frames.
    private final int oldRate;
    private final int newRate;

    public short[] inputBuffer;
    public short[] outputBuffer;
    private short[] pitchBuffer;
    public int inputFrameCount;
    public int outputFrameCount;
    public int pitchFrameCount;
    public int oldRatePosition;
    public int newRatePosition;
    public int remainingInputToCopyFrameCount;
    public int prevPeriod;
    public int prevMinDiff;
    public int minDiff;
    public int maxDiff;

    public TimeStretcher(int inputRate, int channelCount, float speed, float pitch, int outputRate) {
        this.channelCount = channelCount;
        this.speed = speed;
        this.pitch = pitch;
        this.rate = (float) inputRate / outputRate;
        // Period search bounds in frames: at 44100 Hz, minPeriod is 44100/400 = 110 and maxPeriod
        // is 44100/65 = 678.
        this.minPeriod = inputRate / MAX_PITCH_HZ;
        this.maxPeriod = inputRate / MIN_PITCH_HZ;
        // findPitchPeriod compares up to maxPeriod frames with the maxPeriod frames after them, so
        // 2 * 678 = 1356 frames must be queued at 44100 Hz.
        this.maxRequiredFrameCount = 2 * this.maxPeriod;
        // The resampling ratio from inputRate*pitch to outputRate is reduced by the gcd: 44100 Hz,
        // pitch 1 and output 48000 give gcd 300, so oldRate 147 and newRate 160; equal rates give
        // 1 and 1.
        int from = Math.round(inputRate * pitch);
        int divisor = gcd(from, outputRate);
        this.oldRate = from / divisor;
        this.newRate = outputRate / divisor;
        this.inputBuffer = new short[this.maxRequiredFrameCount * channelCount];
        this.outputBuffer = new short[this.maxRequiredFrameCount * channelCount];
        this.pitchBuffer = new short[this.maxRequiredFrameCount * channelCount];
    }

    private static int gcd(int a, int b) {
        // Euclid's algorithm: gcd(44100, 48000) steps through (48000, 44100), (44100, 3900),
        // (3900, 1200), (1200, 300) and (300, 0), returning 300.
        return b == 0 ? a : gcd(b, a % b);
    }

    /** Returns buffer, or a larger copy of its first frameCount frames, with room for more. */
    public short[] ensureSpaceForAdditionalFrames(short[] buffer, int frameCount, int additionalFrameCount) {
        int capacity = buffer.length / this.channelCount;
        if (frameCount + additionalFrameCount <= capacity) {
            return buffer;
        }
        // Grows to 1.5 times the capacity plus the request, so repeated appends rarely copy:
        // capacity 1356 needing 200 more becomes 2034 + 200 = 2234 frames, and copyOf keeps the
        // old samples.
        return Arrays.copyOf(buffer, (capacity * 3 / 2 + additionalFrameCount) * this.channelCount);
    }

    /** Moves what the queued input allows to the output; input too short for a period search waits. */
    public void processStreamInput() {
        // Marks where this call's output begins, so resample touches only the frames appended now.
        int originalOutputFrameCount = this.outputFrameCount;
        // Resampling changes duration and pitch together, so the tempo step gets speed/pitch:
        // speed 1 and pitch 2 give tempo 0.5, which doubles the length, and resampling from twice
        // the rate halves it again.
        float tempo = this.speed / this.pitch;
        if (tempo > 1.00001f || tempo < 0.99999f) {
            changeSpeed(tempo);
        } else {
            appendToOutput(0, this.inputFrameCount);
            this.inputFrameCount = 0;
        }
        if (this.oldRate != this.newRate) {
            resample(originalOutputFrameCount);
        }
    }

    /**
     * Consumes the queue from the front. It first pays out frames still owed by the last skip or
     * insert. Then, while 2*maxPeriod frames remain, it drops or repeats one found period. Finally
     * it moves the unconsumed tail to the front of inputBuffer for the next call.
     */
    private void changeSpeed(float tempo) {
        int position = 0;
        while (true) {
            if (this.remainingInputToCopyFrameCount > 0) {
                int frames = Math.min(this.remainingInputToCopyFrameCount, this.inputFrameCount - position);
                appendToOutput(position, frames);
                this.remainingInputToCopyFrameCount -= frames;
                position += frames;
            }
            if (this.inputFrameCount - position < this.maxRequiredFrameCount) {
                break;
            }
            int period = findPitchPeriod(position);
            // skipPeriod outputs the fade while consuming period plus fade, and insertPeriod
            // outputs period plus fade while consuming the fade; position advances by what was
            // consumed.
            position += tempo > 1.0f ? skipPeriod(position, period, tempo) : insertPeriod(position, period, tempo);
        }
        int channels = this.channelCount;
        this.inputFrameCount -= position;
        System.arraycopy(this.inputBuffer, position * channels, this.inputBuffer, 0, this.inputFrameCount * channels);
    }

    /** Finds the period (in frames) whose shift differs least from the input, per frame (AMDF). */
    private int findPitchPeriod(int position) {
        int channels = this.channelCount;
        int bestPeriod = 0;
        long bestDiff = 0;
        int worstPeriod = 1;
        long worstDiff = 0;
        // Sums cover different frame counts, so they are compared per frame by cross-multiplying:
        // 500 over 100 frames beats 1100 over 200, because 500*200 = 100000 < 1100*100 = 110000.
        for (int period = this.minPeriod; period <= this.maxPeriod; period++) {
            long diff = 0;
            for (int i = 0; i < period; i++) {
                int first = (position + i) * channels;
                int second = (position + period + i) * channels;
                int sum = 0;
                for (int c = 0; c < channels; c++) {
                    // Channels are summed before the absolute value, so the match is made on a
                    // mono mix.
                    sum += this.inputBuffer[first + c] - this.inputBuffer[second + c];
                }
                diff += Math.abs(sum);
            }
            if (bestPeriod == 0 || diff * bestPeriod < bestDiff * period) {
                bestPeriod = period;
                bestDiff = diff;
            }
            if (diff * worstPeriod > worstDiff * period) {
                worstPeriod = period;
                worstDiff = diff;
            }
        }
        this.minDiff = (int) (bestDiff / bestPeriod);
        this.maxDiff = (int) (worstDiff / worstPeriod);
        // A weak match (not below half the worst) keeps the previous period if that one matched better.
        if (this.minDiff * 2L > this.maxDiff && this.prevPeriod != 0 && this.prevMinDiff < this.minDiff) {
            return this.prevPeriod;
        }
        // Only a fresh pick updates these, so a kept previous period keeps the score it was found
        // with.
        this.prevPeriod = bestPeriod;
        this.prevMinDiff = this.minDiff;
        return bestPeriod;
    }

    /** Drops one period by fading it into the next; returns the input frames used. */
    private int skipPeriod(int position, int period, float tempo) {
        // Tempo 1.5 with period 100 fades 100 frames and then owes 100 copied frames: 300 frames
        // in, 200 out. Tempo 3 fades 50: 150 in, 50 out.
        int fadeFrames = period;
        if (tempo >= 2.0f) {
            fadeFrames = (int) (period / (tempo - 1.0f));
        } else {
            this.remainingInputToCopyFrameCount = (int) (period * (2.0f - tempo) / (tempo - 1.0f));
        }
        overlapAdd(fadeFrames, position, position + period);
        return period + fadeFrames;
    }

    /** Plays one period, then fades back into it; returns the input frames used. */
    private int insertPeriod(int position, int period, float tempo) {
        // Tempo 0.75 with period 100 outputs 100 frames plus a 100-frame fade, consumes 100, then
        // owes 200 copied frames: 300 in, 400 out; below 0.5 the fade shrinks but never goes under
        // one frame.
        int fadeFrames = period;
        if (tempo < 0.5f) {
            fadeFrames = Math.max(1, (int) (period * tempo / (1.0f - tempo)));
        } else {
            this.remainingInputToCopyFrameCount = (int) (period * (2.0f * tempo - 1.0f) / (1.0f - tempo));
        }
        appendToOutput(position, period);
        overlapAdd(fadeFrames, position + period, position);
        return fadeFrames;
    }

    /** Appends frameCount frames fading from the input at fadeOut to the input at fadeIn. */
    private void overlapAdd(int frameCount, int fadeOut, int fadeIn) {
        int channels = this.channelCount;
        this.outputBuffer = ensureSpaceForAdditionalFrames(this.outputBuffer, this.outputFrameCount, frameCount);
        int out = this.outputFrameCount * channels;
        for (int i = 0; i < frameCount; i++) {
            for (int c = 0; c < channels; c++) {
                int a = this.inputBuffer[(fadeOut + i) * channels + c];
                int b = this.inputBuffer[(fadeIn + i) * channels + c];
                // Frame i weighs fadeOut by (frameCount - i)/frameCount and fadeIn by
                // i/frameCount, so with 4 frames the fadeOut weights are 4/4, 3/4, 2/4, 1/4; a
                // weighted average stays in 16-bit range, so the cast cannot wrap.
                this.outputBuffer[out++] = (short) ((a * (frameCount - i) + b * i) / frameCount);
            }
        }
        this.outputFrameCount += frameCount;
    }

    private void appendToOutput(int frame, int frameCount) {
        int channels = this.channelCount;
        this.outputBuffer = ensureSpaceForAdditionalFrames(this.outputBuffer, this.outputFrameCount, frameCount);
        System.arraycopy(this.inputBuffer, frame * channels, this.outputBuffer, this.outputFrameCount * channels, frameCount * channels);
        this.outputFrameCount += frameCount;
    }

    /** Resamples the output added since originalOutputFrameCount, keeping its last frame for the next call. */
    private void resample(int originalOutputFrameCount) {
        int channels = this.channelCount;
        // New output is moved to the end of pitchBuffer and outputFrameCount is wound back, so
        // resampled frames overwrite it in place.
        int added = this.outputFrameCount - originalOutputFrameCount;
        this.pitchBuffer = ensureSpaceForAdditionalFrames(this.pitchBuffer, this.pitchFrameCount, added);
        System.arraycopy(this.outputBuffer, originalOutputFrameCount * channels, this.pitchBuffer, this.pitchFrameCount * channels, added * channels);
        this.outputFrameCount = originalOutputFrameCount;
        this.pitchFrameCount += added;
        // Room for the ratio's worth of frames plus 2 for rounding; the long cast keeps the
        // product from overflowing int.
        this.outputBuffer = ensureSpaceForAdditionalFrames(this.outputBuffer, this.outputFrameCount, (int) ((long) this.pitchFrameCount * this.newRate / this.oldRate) + 2);
        int frame = 0;
        // Stops one frame short because frame f is interpolated with f + 1; the last frame waits
        // in pitchBuffer for the next call.
        for (; frame < this.pitchFrameCount - 1; frame++) {
            // Output frame j lies at input frame j * oldRate / newRate; emit those within this frame.
            long start = (long) this.oldRatePosition * this.newRate;
            long offset;
            // With 147 and 160, frame 0 emits output 0 at offset 0 and output 1 at offset 147, and
            // frame 1 starts at 160 and emits output 2 at offset 134.
            while ((offset = (long) this.newRatePosition * this.oldRate - start) < this.newRate) {
                int out = this.outputFrameCount * channels;
                int a = frame * channels;
                for (int c = 0; c < channels; c++) {
                    this.outputBuffer[out + c] = (short) ((this.pitchBuffer[a + c] * (this.newRate - offset) + this.pitchBuffer[a + channels + c] * offset) / this.newRate);
                }
                this.outputFrameCount++;
                this.newRatePosition++;
            }
            // After oldRate input frames exactly newRate outputs have come out, so both counters
            // restart at 0 and the products stay small.
            if (++this.oldRatePosition == this.oldRate) {
                this.oldRatePosition = 0;
                this.newRatePosition = 0;
            }
        }
        // Shifts out the consumed frames, which leaves one frame whenever there was any.
        this.pitchFrameCount -= frame;
        System.arraycopy(this.pitchBuffer, frame * channels, this.pitchBuffer, 0, this.pitchFrameCount * channels);
    }
}
