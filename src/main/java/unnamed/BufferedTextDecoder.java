/*
 * Subtitle decoder base that pools ten input buffers and two output buffers. It keeps filled
 * inputs in a priority queue and decodes them only once the playback position reaches their time.
 * A caller takes one input buffer with dequeueInputBuffer and returns it through queueInputBuffer
 * before taking another. dequeueOutputBuffer then drains queued inputs whose time C is at or
 * before positionUs, passes each to the subclass's decode, and fills a free output buffer when the
 * subclass reports a subtitle. flush drops every queued and outstanding input.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class BufferedTextDecoder implements TextDecoder {
    /**
     * Free input buffers, ten at the start and refilled by releaseInputBuffer.
     */
    public final ArrayDeque<PendingInputBuffer> availableInputBuffers;
    /**
     * Free output buffers, two at the start; each carries a PoolOwner whose release its aux call
     * invokes.
     */
    public final ArrayDeque<TextOutputBuffer> availableOutputBuffers;
    /**
     * The one input buffer handed out and not yet queued; null when none is out.
     */
    public PendingInputBuffer dequeuedInputBuffer;
    /**
     * Stamped on each queued buffer so that equal times keep their queue order; flush resets it to
     * 0.
     */
    public long nextSequenceNumber;
    /**
     * Queued buffers whose time is greater than this stay queued.
     */
    public long positionUs;
    public final PriorityQueue<PendingInputBuffer> queuedInputBuffers;

    public BufferedTextDecoder() {
        this.availableInputBuffers = new ArrayDeque<>();
        for (int i2 = 0; i2 < 10; i2++) {
            this.availableInputBuffers.add(new PendingInputBuffer());
        }
        this.availableOutputBuffers = new ArrayDeque<>();
        for (int i3 = 0; i3 < 2; i3++) {
            this.availableOutputBuffers.add(new PooledOutputBuffer(new PoolOwner(this)));
        }
        this.queuedInputBuffers = new PriorityQueue<>();
    }

    /**
     * aux is called on the buffer before it goes back into the free pool.
     */
    public final void releaseInputBuffer(PendingInputBuffer pendingInputBuffer) {
        pendingInputBuffer.aux();
        this.availableInputBuffers.add(pendingInputBuffer);
    }

    public abstract void decode(TextInputBuffer inputBuffer);

    public abstract boolean isSubtitleAvailable();

    public abstract SegmentSource createSubtitle();

    @Override
    public void setPositionUs(long positionUs2) {
        this.positionUs = positionUs2;
    }

    @Override
    public Object dequeueInputBuffer() throws DecoderException {
        // Only one input buffer may be out at a time, so a second call before queueInputBuffer
        // fails this check.
        Checks.checkState(this.dequeuedInputBuffer == null);
        // Gives null when all ten buffers are queued or handed out.
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        }
        PendingInputBuffer pollFirst = this.availableInputBuffers.pollFirst();
        this.dequeuedInputBuffer = pollFirst;
        return pollFirst;
    }

    @Override
    public TextOutputBuffer dequeueOutputBuffer() throws SubtitleDecoderException {
        // With no free output buffer nothing is decoded and every queued input stays where it is.
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        while (!this.queuedInputBuffers.isEmpty()) {
            DecoderInputBuffer nextInputBuffer = this.queuedInputBuffers.peek();
            int sdkInt = MathUtil.SDK_INT;
            // The loop stops at the first head whose time is later than positionUs. For example,
            // with positionUs 5000 and queued times 3000 and 7000, 3000 is handled and 7000 waits.
            if (nextInputBuffer.C > this.positionUs) {
                break;
            }
            PendingInputBuffer poll = this.queuedInputBuffers.poll();
            // A buffer with D() true skips decoding and yields an output buffer given B(4).
            if (poll.D()) {
                TextOutputBuffer pollFirst = this.availableOutputBuffers.pollFirst();
                pollFirst.B(4);
                releaseInputBuffer(poll);
                return pollFirst;
            }
            decode(poll);
            // Inputs that give no subtitle are released, and the loop moves to the next due
            // buffer.
            if (isSubtitleAvailable()) {
                SegmentSource createSubtitle = createSubtitle();
                TextOutputBuffer pollFirst2 = this.availableOutputBuffers.pollFirst();
                // The output takes the input's time C, with Long.MAX_VALUE as the third argument.
                pollFirst2.setContent(poll.C, createSubtitle, Long.MAX_VALUE);
                releaseInputBuffer(poll);
                return pollFirst2;
            }
            releaseInputBuffer(poll);
        }
        return null;
    }

    @Override
    public void queueInputBuffer(Object buffer) throws DecoderException {
        TextInputBuffer inputBuffer = (TextInputBuffer) buffer;
        // Only the buffer last returned by dequeueInputBuffer is accepted.
        Checks.checkArgument(inputBuffer == this.dequeuedInputBuffer);
        PendingInputBuffer pendingInputBuffer = (PendingInputBuffer) inputBuffer;
        // Buffers with F() true go straight back to the pool and never enter the queue.
        if (pendingInputBuffer.F()) {
            releaseInputBuffer(pendingInputBuffer);
        } else {
            // compareTo uses this number to break ties, so two buffers both at 1000 µs come out in
            // the order they were queued.
            pendingInputBuffer.sequenceNumber = this.nextSequenceNumber;
            this.nextSequenceNumber++;
            this.queuedInputBuffers.add(pendingInputBuffer);
        }
        this.dequeuedInputBuffer = null;
    }

    @Override
    public void flush() {
        this.nextSequenceNumber = 0;
        this.positionUs = 0;
        while (!this.queuedInputBuffers.isEmpty()) {
            PendingInputBuffer queued = this.queuedInputBuffers.poll();
            int sdkInt = MathUtil.SDK_INT;
            releaseInputBuffer(queued);
        }
        // A buffer that was handed out but not queued is also reclaimed, so the next
        // dequeueInputBuffer passes its state check.
        PendingInputBuffer pending = this.dequeuedInputBuffer;
        if (pending != null) {
            releaseInputBuffer(pending);
            this.dequeuedInputBuffer = null;
        }
    }

    @Override
    public void release() {
    }

    public static final class PendingInputBuffer extends TextInputBuffer implements Comparable {
        public long sequenceNumber;

        public PendingInputBuffer() {
        }

        // End-of-stream buffers sort last, the rest by time and then by queue order
        @Override
        public int compareTo(Object o) {
            PendingInputBuffer pendingInputBuffer = (PendingInputBuffer) o;
            if (D() != pendingInputBuffer.D()) {
                return D() ? 1 : -1;
            }
            // Only the sign of the long difference is returned, never the difference cast to int.
            // For example, times 2000 and 1000 give 1.
            long j = this.C - pendingInputBuffer.C;
            if (j == 0) {
                j = this.sequenceNumber - pendingInputBuffer.sequenceNumber;
                if (j == 0) {
                    return 0;
                }
            }
            return j > 0 ? 1 : -1;
        }
    }

    public static final class PooledOutputBuffer extends TextOutputBuffer {
        public TimedTask.Recycler<PooledOutputBuffer> owner;

        public PooledOutputBuffer(TimedTask.Recycler<PooledOutputBuffer> recycler) {
            this.owner = recycler;
        }

        @Override
        public final void aux() {
            this.owner.release(this);
        }
    }
}
