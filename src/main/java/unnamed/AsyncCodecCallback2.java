/*
 * Collects MediaCodec callback events under one lock: input buffer indices, output buffer indices
 * with their BufferInfo entries, output formats, and the latest codec error. A format change is
 * queued into availableOutputBuffers as INFO_OUTPUT_FORMAT_CHANGED, and its format is added to
 * outputFormats in the same locked block, so each marker has a matching format in order. flush()
 * empties the queues but keeps the newest format in pendingOutputFormat. That saved format is
 * queued again, marker first, ahead of the next output buffer to arrive.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;

/**
 * {@link MediaCodec.Callback} that queues buffer indices, formats and errors under a lock.
 */
public final class AsyncCodecCallback2 extends MediaCodec.Callback {
    public final Object lock;
    public final HandlerThread handlerThread;
    public final IntArrayQueue availableInputBuffers;
    public final IntArrayQueue availableOutputBuffers;
    public final ArrayDeque<MediaCodec.BufferInfo> outputBufferInfos;
    public final ArrayDeque<MediaFormat> outputFormats;
    /**
     * Format saved by flush() for re-announcement; it is cleared once queued or when a newer
     * format arrives.
     */
    public MediaFormat pendingOutputFormat;
    public MediaFormat outputFormat;
    public Handler handler;
    public long pendingCount;
    public IllegalStateException illegalStateException;
    public MediaCodec.CodecException codecException;
    public boolean endOfStream;

    public AsyncCodecCallback2(HandlerThread handlerThread) {
        this.lock = new Object();
        this.handlerThread = handlerThread;
        this.availableInputBuffers = new IntArrayQueue();
        this.availableOutputBuffers = new IntArrayQueue();
        this.outputBufferInfos = new ArrayDeque<>();
        this.outputFormats = new ArrayDeque<>();
    }

    /**
     * Clears all pending events, except for the illegal state exception.
     */
    public final void flush() {
        if (!outputFormats.isEmpty()) {
            // The newest format survives the flush, so the first output buffer afterwards is
            // preceded by a format-change marker carrying it.
            pendingOutputFormat = outputFormats.getLast();
        }

        // Setting head 0, tail -1 and size 0 resets each index queue to empty without allocating a
        // new one.
        availableInputBuffers.head = 0;
        availableInputBuffers.tail = -1;
        availableInputBuffers.size = 0;
        availableOutputBuffers.head = 0;
        availableOutputBuffers.tail = -1;
        availableOutputBuffers.size = 0;
        outputBufferInfos.clear();
        outputFormats.clear();
        codecException = null;
    }

    public final void setIllegalStateException(IllegalStateException e) {
        synchronized (lock) {
            this.illegalStateException = e;
        }
    }

    public final boolean hasPending() {
        return this.pendingCount > 0 || this.endOfStream;
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        synchronized (lock) {
            codecException = e;
        }
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        synchronized (lock) {
            this.availableInputBuffers.add(index);
        }
    }

    @Override
    public void onOutputBufferAvailable(
            MediaCodec codec,
            int index,
            MediaCodec.BufferInfo info
    ) {
        synchronized (lock) {
            MediaFormat format = pendingOutputFormat;
            if (format != null) {
                // A saved format is queued as marker plus format before this buffer's index and
                // then cleared, so it is announced only once.
                availableOutputBuffers.add(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED);
                this.outputFormats.add(format);
                pendingOutputFormat = null;
            }
            availableOutputBuffers.add(index);
            outputBufferInfos.add(info);
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        synchronized (lock) {
            availableOutputBuffers.add(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED);
            outputFormats.add(format);
            // A fresh format replaces any saved one, so the format from before a flush is not
            // announced after it.
            pendingOutputFormat = null;
        }
    }
}
