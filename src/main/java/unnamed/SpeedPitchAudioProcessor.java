/*
 * Implements an ExoPlayer audio processor that changes the speed, pitch and sample rate of 16-bit
 * PCM by feeding samples through an AudioTimeStretcher. configure records the requested formats,
 * and flush makes them active and builds or clears the stretcher. queueInput pushes frames into
 * it, getOutput drains finished frames into a reusable direct buffer, and queueEndOfStream pads
 * and processes the remainder. The stretcher only exists after a flush with isActive true, so
 * configure and then flush must come before queueInput.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Objects;

public final class SpeedPitchAudioProcessor implements AudioProcessor {
    public AudioProcessor.AudioFormat outputFormat;
    /**
     * Set by configure and cleared only by reset; while it is set, each active flush builds a new
     * stretcher instead of clearing the old one.
     */
    public boolean configurationChanged;
    public SpeedPitchAudioProcessor() {
        this.speed = 1.0F;
        this.pitch = 1.0F;
        this.inputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.outputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.activeInputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.activeOutputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.outputBuffer = EMPTY_BUFFER;
        this.shortOutputBuffer = this.outputBuffer.asShortBuffer();
        this.pendingOutput = EMPTY_BUFFER;
        this.outputSampleRate = -1;
    }

    public AudioTimeStretcher sonicStream;
    public float speed;
    public float pitch;
    public AudioFormat inputFormat;
    public AudioFormat activeInputFormat;
    public AudioFormat activeOutputFormat;
    /**
     * Reused across getOutput calls and reallocated only when a drain needs more room than it has.
     */
    public ByteBuffer outputBuffer;
    public ShortBuffer shortOutputBuffer;
    /**
     * Holds the buffer to hand out on the next getOutput, and is EMPTY_BUFFER when nothing is
     * waiting.
     */
    public ByteBuffer pendingOutput;
    public long inputBytes;
    public long outputBytes;
    public boolean inputEnded;
    /**
     * -1 makes configure keep the input sample rate; any other value becomes the output rate.
     */
    public int outputSampleRate;

    @Override
    public AudioFormat configure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException {
        // Any other encoding throws; for example 44100 Hz stereo input with outputSampleRate 48000
        // yields 48000 Hz stereo with encoding 2.
        if (inputAudioFormat.encoding != 2) {
            throw new UnhandledAudioFormatException(inputAudioFormat);
        } else {
            int outputSampleRateHz = this.outputSampleRate == -1 ? inputAudioFormat.sampleRate : this.outputSampleRate;
            this.inputFormat = inputAudioFormat;
            this.outputFormat = new AudioFormat(outputSampleRateHz, inputAudioFormat.channelCount, 2);
            this.configurationChanged = true;
            return this.outputFormat;
        }
    }

    @Override
    public void queueEndOfStream() {
        if (this.sonicStream != null) {
            AudioTimeStretcher stretcher = this.sonicStream;
            int remainingInputFrames = stretcher.inputFrames;
            float speed = stretcher.speed;
            float pitch = stretcher.pitch;
            float rate = stretcher.rate * stretcher.pitch;
            // Estimates the frames the leftover input should yield; with 1000 frames, speed 2,
            // pitch 1, rate 1 and no pending frames, it expects 500 more, rounded to the nearest
            // frame.
            float scaleFactor = (float)remainingInputFrames / (speed / pitch);
            int outputFrameCount = stretcher.outputFrames + (int)((scaleFactor + stretcher.pendingInputFrames) / rate + 0.5F);
            int i = 0;
            stretcher.inputBuffer = stretcher.ensureCapacity(stretcher.inputBuffer, remainingInputFrames, 2 * stretcher.overlapLength + remainingInputFrames);
            // Pad the remaining input with silence so that it is fully processed.
            for ( ; i < 2 * stretcher.overlapLength * stretcher.channels; ++i) {
                stretcher.inputBuffer[remainingInputFrames * stretcher.channels + i] = 0;
            }

            stretcher.inputFrames += 2 * stretcher.overlapLength;
            stretcher.adjustRate();
            // Padding can produce more frames than the estimate, and anything beyond it is
            // dropped.
            if (stretcher.outputFrames > outputFrameCount) {
                stretcher.outputFrames = outputFrameCount;
            }

            // Resets the input-side counters so only the trimmed output remains to be drained.
            stretcher.inputFrames = 0;
            stretcher.copyPosition = 0;
            stretcher.pendingInputFrames = 0;
        }

        this.inputEnded = true;
    }

    @Override
    public boolean isActive() {
        // Needs a configured format plus a speed or pitch at least 0.0001 away from 1, or
        // differing rates; speed 1.00005 alone counts as unchanged.
        return this.outputFormat.sampleRate != -1 && (Math.abs(this.speed - 1.0F) >= 1.0E-4F || Math.abs(this.pitch - 1.0F) >= 1.0E-4F || this.outputFormat.sampleRate != this.inputFormat.sampleRate);
    }

    @Override
    public boolean isEnded() {
        boolean ended;
        // True only after queueEndOfStream, once getOutput has drained every output frame or when
        // no stretcher exists.
        if (this.inputEnded && (this.sonicStream == null || this.sonicStream.outputFrames * this.sonicStream.channels * 2 == 0)) {
            ended = true;
        } else {
            ended = false;
        }

        return ended;
    }

    @Override
    public ByteBuffer getOutput() {
        AudioTimeStretcher stretcher;
        if (this.sonicStream != null) {
            stretcher = this.sonicStream;
            int outputSize = stretcher.outputFrames * stretcher.channels * 2;
            if (outputSize > 0) {
                // A need of 4096 bytes with a 2048-byte buffer allocates a new native-order direct
                // buffer; otherwise both views are cleared and reused.
                if (this.outputBuffer.capacity() < outputSize) {
                    this.outputBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                    this.shortOutputBuffer = this.outputBuffer.asShortBuffer();
                } else {
                    this.outputBuffer.clear();
                    this.shortOutputBuffer.clear();
                }

                stretcher = this.sonicStream;
                ShortBuffer shortBuffer = this.shortOutputBuffer;
                // Capacity is at least outputSize, so all stretcher output fits; for example 300
                // stereo frames copy 600 samples.
                int samplesWritten = Math.min(shortBuffer.remaining() / stretcher.channels, stretcher.outputFrames);
                shortBuffer.put(stretcher.outputBuffer, 0, samplesWritten * stretcher.channels);
                int outputFrameCount = stretcher.outputFrames;
                stretcher.outputFrames = outputFrameCount - samplesWritten;
                short[] buffer = stretcher.outputBuffer;
                int samplesPerFrame = stretcher.channels;
                int samplesToRemove = samplesWritten * samplesPerFrame;
                int remainingSamples = stretcher.outputFrames * samplesPerFrame;
                // Moves any unread samples to the front of the stretcher's buffer so the next
                // drain starts at index 0.
                System.arraycopy(buffer, samplesToRemove, buffer, 0, remainingSamples);
                this.outputBytes += (long)outputSize;
                // Writing went through the short view, so the byte position stays at 0, and the
                // limit marks the readable end.
                this.outputBuffer.limit(outputSize);
                this.pendingOutput = this.outputBuffer;
            }
        }

        ByteBuffer outputBuffer = this.pendingOutput;
        // Each pending buffer is handed out once, and the next drain reuses its storage, so the
        // caller must consume it first.
        this.pendingOutput = EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        // Empty input changes nothing, not even inputBytes.
        if (!inputBuffer.hasRemaining()) {
        } else {
            AudioTimeStretcher stretcher = this.sonicStream;

            Objects.requireNonNull(stretcher);

            ShortBuffer shortBuffer = inputBuffer.asShortBuffer();
            int inputSize = inputBuffer.remaining();
            this.inputBytes += (long)inputSize;
            // Only whole frames are copied; for example 7 samples over 2 channels give 3 frames,
            // which is 6 samples.
            int framesToWrite = shortBuffer.remaining() / stretcher.channels;
            int samplesToWrite = framesToWrite * stretcher.channels;
            stretcher.inputBuffer = stretcher.ensureCapacity(stretcher.inputBuffer, stretcher.inputFrames, framesToWrite);
            shortBuffer.get(stretcher.inputBuffer, stretcher.inputFrames * stretcher.channels, samplesToWrite);
            stretcher.inputFrames += framesToWrite;
            stretcher.adjustRate();
            // The short view reads independently of the byte buffer, so the byte position is
            // advanced by hand to mark the input consumed.
            inputBuffer.position(inputBuffer.position() + inputSize);
        }
    }

    @Override
    public void flush() {
        // When inactive, the stretcher is left as it is and only the counters, pending output and
        // end flag are reset.
        if (this.isActive()) {
            this.activeInputFormat = this.inputFormat;
            this.activeOutputFormat = this.outputFormat;
            if (this.configurationChanged) {
                this.sonicStream = new AudioTimeStretcher(this.activeInputFormat.sampleRate, this.activeInputFormat.channelCount, this.speed, this.pitch, this.activeOutputFormat.sampleRate);
            } else if (this.sonicStream != null) {
                // Clear the buffered state of the existing stretcher instead of recreating it.
                AudioTimeStretcher stretcher = this.sonicStream;
                stretcher.inputFrames = 0;
                stretcher.outputFrames = 0;
                stretcher.pendingInputFrames = 0;
                stretcher.oldRatePosition = 0;
                stretcher.newRatePosition = 0;
                stretcher.copyPosition = 0;
                stretcher.previousPeriod = 0;
                stretcher.previousMinDiff = 0;
                stretcher.minDiff = 0;
                stretcher.maxDiff = 0;
            }
        }

        this.pendingOutput = EMPTY_BUFFER;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.inputEnded = false;
    }

    @Override
    public void reset() {
        // Restores the constructor's values, and also drops the stretcher and the configuration
        // flag, so configure and flush are needed again.
        this.speed = 1.0F;
        this.pitch = 1.0F;
        this.inputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.outputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.activeInputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.activeOutputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.outputBuffer = EMPTY_BUFFER;
        this.shortOutputBuffer = this.outputBuffer.asShortBuffer();
        this.pendingOutput = EMPTY_BUFFER;
        this.outputSampleRate = -1;
        this.configurationChanged = false;
        this.sonicStream = null;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.inputEnded = false;
    }

}
