/*
 * Time-stretches and resamples interleaved 16-bit PCM, counted in frames of channels samples.
 * adjustRate consumes the pendingInput frames in inputBuffer. When tempo/rate is about 1 it copies
 * them. Otherwise it repeatedly finds a pitch period and drops or repeats one period, joining the
 * pieces with crossfade into outputBuffer. When timeRatio*rate is not 1, the frames that call
 * produced move to crossfadeBuffer and are linearly resampled back. pendingSkip, lastPeriod,
 * readPos, fadeIndex and leftover frames carry state between calls.
 */
package unnamed;

import java.util.Arrays;

public final class AudioTimeStretcher {

    public final int sampleRate;
    public final int channels;
    public final float tempo;
    public final float rate;
    /**
     * Input over output sample rate, e.g. 44100/48000 ≈ 0.919; it only feeds the resampling
     * factor.
     */
    public final float timeRatio;
    /**
     * Pitch search bounds in frames for 400 Hz and 65 Hz; at 44100 Hz they are 110 and 678, giving
     * windowSize 1356, the frames one search reads.
     */
    public final int minPeriod;
    public final int maxPeriod;
    public final int windowSize;
    /**
     * Mono scratch copy of one window, averaged across channels and optionally decimated, for
     * pitch search.
     */
    public final short[] pitchBuffer;
    public short[] inputBuffer;
    public short[] outputBuffer;
    public short[] crossfadeBuffer;
    /**
     * Frames still to copy unchanged before the next period search, carried across calls.
     */
    public int pendingSkip;
    public int minDiffAverage;
    public int maxDiffAverage;
    public int lastPeriod;
    public int pendingInput;
    public int outputCount;
    public int readPos;
    public int rateOutputCount;
    /**
     * With readPos, counts input and output frames within the current resampling cycle of oldRate
     * input frames.
     */
    public int fadeIndex;
    public int prevMinDiffAverage;

    public AudioTimeStretcher(int sampleRate, int channels, float tempo, float rate, int outputSampleRate) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.tempo = tempo;
        this.rate = rate;
        this.timeRatio = (float)sampleRate / (float)outputSampleRate;
        this.minPeriod = sampleRate / 400;
        this.maxPeriod = sampleRate / 65;
        this.windowSize = this.maxPeriod * 2;
        this.pitchBuffer = new short[this.windowSize];
        this.inputBuffer = new short[this.windowSize * channels];
        this.outputBuffer = new short[this.windowSize * channels];
        this.crossfadeBuffer = new short[this.windowSize * channels];
    }

    public final void adjustRate() {
        int originalOutputCount = this.outputCount;
        // speed is the overlap-add time-scale factor; playbackRate is the resampling factor
        // applied afterwards.
        float speed = this.tempo / this.rate;
        float playbackRate = this.timeRatio * this.rate;
        // Within 0.00001 of 1 the input is passed straight through and emptied.
        if (!((double)speed > 1.00001D) && !((double)speed < 0.99999D)) {
            this.appendSamples(this.inputBuffer, 0, this.pendingInput);
            this.pendingInput = 0;
        } else if (this.pendingInput >= this.windowSize) {
            int position = 0;

            do {
                if (this.pendingSkip > 0) {
                    int copyCount = Math.min(this.windowSize, this.pendingSkip);
                    this.appendSamples(this.inputBuffer, position, copyCount);
                    this.pendingSkip -= copyCount;
                    position += copyCount;
                } else {
                    short[] samples = this.inputBuffer;
                    int skip;
                    if (this.sampleRate > 4000) {
                        // Decimation factor bringing the coarse search near 4 kHz, e.g. 11 at
                        // 44100 Hz.
                        skip = this.sampleRate / 4000;
                    } else {
                        skip = 1;
                    }

                    int foundPeriod;
                    // findPitchPeriod steps one short at a time, so only mono full-rate input is
                    // searched in place; other cases go through pitchBuffer.
                    if (this.channels != 1 || skip != 1) {
                        this.downsample(samples, position, skip);
                        foundPeriod = this.findPitchPeriod(this.pitchBuffer, 0, this.minPeriod / skip, this.maxPeriod / skip);
                        if (skip != 1) {
                            // Refine the coarse period at full resolution around the found value
                            int center = foundPeriod * skip;
                            // Four coarse steps each side; e.g. coarse 30 with skip 11 searches
                            // 286 to 374, then clamps to minPeriod and maxPeriod.
                            int range = skip * 4;
                            int searchMin = center - range;
                            int searchMax = center + range;
                            if (searchMin < this.minPeriod) {
                                searchMin = this.minPeriod;
                            }

                            if (searchMax > this.maxPeriod) {
                                searchMax = this.maxPeriod;
                            }

                            if (this.channels == 1) {
                                foundPeriod = this.findPitchPeriod(samples, position, searchMin, searchMax);
                            } else {
                                this.downsample(samples, position, 1);
                                foundPeriod = this.findPitchPeriod(this.pitchBuffer, 0, searchMin, searchMax);
                            }
                        }
                    } else {
                        foundPeriod = this.findPitchPeriod(samples, position, this.minPeriod, this.maxPeriod);
                    }

                    int minDiff = this.minDiffAverage;
                    int maxDiff = this.maxDiffAverage;
                    int usePrevious;
                    // Reuse the previous period when the new match looks unreliable: worst
                    // difference within three times the best, and best difference up more than 1.5
                    // times since the last search.
                    if (minDiff != 0 && this.lastPeriod != 0 && maxDiff <= minDiff * 3 && minDiff * 2 > this.prevMinDiffAverage * 3) {
                        usePrevious = 1;
                    } else {
                        usePrevious = 0;
                    }

                    int period;
                    if (usePrevious != 0) {
                        period = this.lastPeriod;
                    } else {
                        period = foundPeriod;
                    }

                    this.prevMinDiffAverage = minDiff;
                    // The found period, not the applied one, is kept for the next comparison.
                    this.lastPeriod = foundPeriod;
                    // Speed-up writes newCount crossfaded frames and consumes period+newCount.
                    // E.g. period 100: speed 3 writes 50 for 150; speed 1.5 writes 100 for 200,
                    // then skips 100 unchanged, 200 out for 300 in.
                    if ((double)speed > 1.0D) {
                        int newCount = period;
                        if (speed >= 2.0F) {
                            newCount = (int)((float)period / (speed - 1.0F));
                        } else {
                            this.pendingSkip = (int)((float)period * (2.0F - speed) / (speed - 1.0F));
                        }

                        samples = this.inputBuffer;
                        this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputCount, newCount);
                        crossfade(newCount, this.channels, this.outputBuffer, this.outputCount, samples, position, samples, position + period);
                        this.outputCount += newCount;
                        position += period + newCount;
                    } else {
                        // Slow-down copies one period, then crossfades back toward position,
                        // consuming only newCount. E.g. period 100 at speed 0.75: pendingSkip 200,
                        // so 400 out for 300 in.
                        int newCount;
                        if (speed < 0.5F) {
                            newCount = (int)((float)period * speed / (1.0F - speed));
                        } else {
                            this.pendingSkip = (int)((float)period * (speed * 2.0F - 1.0F) / (1.0F - speed));
                            newCount = period;
                        }

                        short[] input = this.inputBuffer;
                        this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputCount, period + newCount);
                        System.arraycopy(input, this.channels * position, this.outputBuffer, this.outputCount * this.channels, this.channels * period);
                        crossfade(newCount, this.channels, this.outputBuffer, this.outputCount + period, input, position + period, input, position);
                        this.outputCount += newCount + period;
                        position += newCount;
                    }
                }
            } while (this.windowSize + position <= this.pendingInput);

            // Shift the unconsumed tail to the front of inputBuffer for the next call.
            int remaining = this.pendingInput - position;
            short[] input = this.inputBuffer;
            System.arraycopy(input, position * this.channels, input, 0, remaining * this.channels);
            this.pendingInput = remaining;
        }

        if (playbackRate != 1.0F && this.outputCount != originalOutputCount) {
            int newRate = (int)((float)this.sampleRate / playbackRate);

            int oldRate;
            // Halve both rates until neither exceeds 16384 so the position products stay small;
            // e.g. 44100 and 48000 become 11025 and 12000.
            for(oldRate = this.sampleRate; newRate > 16384 || oldRate > 16384; oldRate /= 2) {
                newRate /= 2;
            }

            // New frames are appended after the frame kept from the previous call and taken back
            // out of outputBuffer to be rewritten resampled.
            int newFrames = this.outputCount - originalOutputCount;
            this.crossfadeBuffer = this.ensureCapacity(this.crossfadeBuffer, this.rateOutputCount, newFrames);
            System.arraycopy(this.outputBuffer, originalOutputCount * this.channels, this.crossfadeBuffer, this.rateOutputCount * this.channels, newFrames * this.channels);
            this.outputCount = originalOutputCount;
            this.rateOutputCount += newFrames;

            for(int frame = 0; frame < this.rateOutputCount - 1; ++frame) {
                // Emit interpolated frames while the new-rate position lags the old-rate position
                while((this.fadeIndex + 1) * newRate > this.readPos * oldRate) {
                    this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputCount, 1);

                    for(int channel = 0; channel < this.channels; ++channel) {
                        // Input frame k sits at k*newRate and output frame j at j*oldRate. E.g.
                        // newRate 12000, oldRate 11025, fadeIndex 0, readPos 1: ratio 975, output
                        // (975*left + 11025*right)/12000.
                        short left = this.crossfadeBuffer[this.channels * frame + channel];
                        short right = this.crossfadeBuffer[this.channels * frame + channel + this.channels];
                        int newTime = this.readPos * oldRate;
                        int nextOldTime = (this.fadeIndex + 1) * newRate;
                        int ratio = nextOldTime - newTime;
                        int width = nextOldTime - this.fadeIndex * newRate;
                        this.outputBuffer[this.channels * this.outputCount + channel] = (short)(((width - ratio) * right + left * ratio) / width);
                    }

                    ++this.readPos;
                    ++this.outputCount;
                }

                ++this.fadeIndex;
                if (this.fadeIndex == oldRate) {
                    this.fadeIndex = 0;
                    nm.aUX(this.readPos == newRate);
                    this.readPos = 0;
                }
            }

            // The last frame stays as the left neighbour for the next call; with only one frame
            // nothing is shifted.
            int consumed = this.rateOutputCount - 1;
            if (consumed == 0) {
                return;
            }

            System.arraycopy(this.crossfadeBuffer, consumed * this.channels, this.crossfadeBuffer, 0, (this.rateOutputCount - consumed) * this.channels);
            this.rateOutputCount -= consumed;
        }
    }

    public final void appendSamples(short[] samples, int position, int count) {
        this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputCount, count);
        System.arraycopy(samples, position * this.channels, this.outputBuffer, this.outputCount * this.channels, count * this.channels);
        this.outputCount += count;
    }

    /**
     * Returns the same array when position+count frames fit, else a copy of 1.5 times the frame
     * capacity plus count, so callers must store the result; e.g. stereo, 1356 frames, position
     * 1300, count 100 gives length 4268.
     */
    public final short[] ensureCapacity(short[] buffer, int position, int count) {
        int length = buffer.length;
        int channelCount = this.channels;
        int frameCapacity = length / channelCount;
        if (position + count > frameCapacity) {
            buffer = Arrays.copyOf(buffer, (frameCapacity * 3 / 2 + count) * channelCount);
        }

        return buffer;
    }

    /**
     * Fills windowSize/skip entries, each the integer mean of skip consecutive frames across all
     * channels.
     */
    public final void downsample(short[] samples, int position, int skip) {
        int frames = this.windowSize / skip;
        int samplesPerValue = this.channels * skip;
        int start = this.channels * position;

        for(int frame = 0; frame < frames; ++frame) {
            int sum = 0;

            for(int i = 0; i < samplesPerValue; ++i) {
                sum += samples[start + frame * samplesPerValue + i];
            }

            this.pitchBuffer[frame] = (short)(sum / samplesPerValue);
        }

    }

    /**
     * For each candidate period, sums absolute differences between period frames at start and the
     * next period frames. Scores diff/period are compared by cross-multiplying, so bestPeriod 0
     * lets the first positive candidate win. Reads up to 2*searchMax shorts past start.
     */
    public final int findPitchPeriod(short[] samples, int position, int searchMin, int searchMax) {
        int start = position * this.channels;
        int minDiff = 1;
        int bestPeriod = 0;
        int maxDiff = 0;
        int worstPeriod = 255;

        for(int period = searchMin; period <= searchMax; ++period) {
            int diff = 0;

            for(int i = 0; i < period; ++i) {
                diff += Math.abs(samples[start + i] - samples[start + period + i]);
            }

            if (diff * bestPeriod < period * minDiff) {
                bestPeriod = period;
                minDiff = diff;
            }

            if (diff * worstPeriod > period * maxDiff) {
                worstPeriod = period;
                maxDiff = diff;
            }
        }

        this.minDiffAverage = minDiff / bestPeriod;
        this.maxDiffAverage = maxDiff / worstPeriod;
        return bestPeriod;
    }

    /**
     * Per channel, rampDown weight falls from count to 1 while rampUp rises from 0 to count-1;
     * e.g. count 4, i=1 gives (3*down + up)/4.
     */
    public static void crossfade(int count, int channelCount, short[] out, int outPosition, short[] rampDown, int rampDownPosition, short[] rampUp, int rampUpPosition) {
        for(int channel = 0; channel < channelCount; ++channel) {
            int outIndex = outPosition * channelCount + channel;
            int rampUpIndex = rampUpPosition * channelCount + channel;
            int rampDownIndex = rampDownPosition * channelCount + channel;

            for(int i = 0; i < count; ++i) {
                out[outIndex] = (short)(((count - i) * rampDown[rampDownIndex] + i * rampUp[rampUpIndex]) / count);
                outIndex += channelCount;
                rampDownIndex += channelCount;
                rampUpIndex += channelCount;
            }
        }

    }
}
