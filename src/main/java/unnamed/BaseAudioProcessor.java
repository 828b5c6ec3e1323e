/*
 * Implements the shared state handling of an ExoPlayer AudioProcessor and leaves format
 * negotiation and sample processing to subclasses. configure records a pending input format and
 * the output format the subclass chose. flush then copies these pending formats into the active
 * ones and clears any output, so a new configuration takes effect only after a flush. Subclasses
 * write processed samples into the buffer that resizeBuffer returns, and getOutput hands it out
 * once. reset flushes, then returns all formats and the buffer to their empty defaults.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BaseAudioProcessor implements AudioProcessor
{

    public boolean inputEnded;
    public ByteBuffer buffer = AudioProcessor.EMPTY_BUFFER;
    public ByteBuffer outputBuffer = AudioProcessor.EMPTY_BUFFER;

    public AudioProcessor.AudioFormat pendingInputFormat = AudioProcessor.AudioFormat.NOT_SET;
    public AudioProcessor.AudioFormat pendingOutputFormat;
    public AudioProcessor.AudioFormat outputFormat;
    public AudioProcessor.AudioFormat inputFormat;

    public BaseAudioProcessor()
    {
        this.pendingInputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.pendingOutputFormat = this.pendingInputFormat;
        this.outputFormat = this.pendingInputFormat;
        this.inputFormat = this.pendingInputFormat;
    }

    @Override
    public final AudioProcessor.AudioFormat configure(AudioProcessor.AudioFormat audioFormat) throws AudioProcessor.UnhandledAudioFormatException
    {
        this.pendingInputFormat = audioFormat;
        // A subclass returns NOT_SET here to mark itself inactive, which makes isActive false and
        // makes configure report NOT_SET.
        this.pendingOutputFormat = onConfigure(audioFormat);
        return isActive() ? this.pendingOutputFormat : AudioProcessor.AudioFormat.NOT_SET;
    }

    public abstract AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat audioFormat) throws AudioProcessor.UnhandledAudioFormatException;

    @Override
    public final void queueEndOfStream()
    {
        this.inputEnded = true;
        onQueueEndOfStream();
    }

    public void onQueueEndOfStream()
    {
    }

    @Override
    public boolean isActive()
    {
        return this.pendingOutputFormat != AudioProcessor.AudioFormat.NOT_SET;
    }

    @Override
    public ByteBuffer getOutput()
    {
        // Handing the buffer out sets outputBuffer back to EMPTY_BUFFER, so a second call with no
        // new output gets the empty buffer, and after end of stream isEnded becomes true.
        ByteBuffer outputBuffer = this.outputBuffer;
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public boolean isEnded()
    {
        return this.inputEnded && this.outputBuffer == AudioProcessor.EMPTY_BUFFER;
    }

    public final ByteBuffer resizeBuffer(int i)
    {
        // The existing buffer is reused when its capacity suffices: with capacity 4096, a request
        // for 1024 only clears it, while a request for 8192 allocates a new direct buffer in
        // native byte order.
        if (this.buffer.capacity() < i)
        {
            this.buffer = ByteBuffer.allocateDirect(i).order(ByteOrder.nativeOrder());
        }
        else
        {
            this.buffer.clear();
        }
        this.outputBuffer = this.buffer;
        return this.buffer;
    }

    @Override
    public final void flush()
    {
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputEnded = false;
        this.inputFormat = this.pendingInputFormat;
        this.outputFormat = this.pendingOutputFormat;
        onFlush();
    }

    public void onFlush()
    {
    }

    @Override
    public final void reset()
    {
        // Flushing first copies the pending formats into the active ones, and the lines below then
        // overwrite them all with NOT_SET.
        flush();
        this.buffer = AudioProcessor.EMPTY_BUFFER;
        this.pendingInputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.pendingOutputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.inputFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.outputFormat = AudioProcessor.AudioFormat.NOT_SET;
        onReset();
    }

    public void onReset()
    {
    }
}
