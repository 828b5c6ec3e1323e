/*
 * Wraps a MediaCodec behind the CodecAdapter interface, passing most calls straight through. Below
 * API 21, where the codec cannot hand out buffers by index, the adapter caches the codec's input
 * and output buffer arrays in start(). It refreshes the output array whenever a dequeue reports
 * that the buffers changed. On those versions start() must therefore run before any buffer lookup,
 * and release() drops the cached arrays.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

public final class MediaCodecAdapterImpl implements CodecAdapter {
    public final MediaCodec codec;
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;

    public static final class Factory implements CodecAdapter.Factory {
        @Override
        public CodecAdapter create(MediaCodec mediaCodec) {
            // The factory passes a null marker, and the constructor ignores that argument.
            return new MediaCodecAdapterImpl(mediaCodec, null);
        }
    }

    public MediaCodecAdapterImpl(MediaCodec mediaCodec, AdapterConstructorMarker marker) {
        this.codec = mediaCodec;
    }

    @Override
    public ByteBuffer getOutputBuffer(int index) {
        // From API 21 the codec returns the buffer directly. Earlier versions index into the array
        // that only start() or a buffers-changed dequeue fills.
        if (MathUtil.sdkInt >= 21) {
            return this.codec.getOutputBuffer(index);
        }
        return this.outputBuffers[index];
    }

    @Override
    public void setOutputSurface(Surface surface) {
        this.codec.setOutputSurface(surface);
    }

    @Override
    public void releaseOutputBufferAtTime(int bufferIndex, long renderTimeNs) {
        this.codec.releaseOutputBuffer(bufferIndex, renderTimeNs);
    }

    @Override
    public int dequeueInputBufferIndex() {
        // A timeout of 0 makes this non-blocking, and a negative result means no input buffer is
        // free right now.
        return this.codec.dequeueInputBuffer(0L);
    }

    @Override
    public void configure(MediaFormat mediaFormat, Surface surface, MediaCrypto mediaCrypto, int flags) {
        this.codec.configure(mediaFormat, surface, mediaCrypto, flags);
    }

    @Override
    public void releaseOutputBuffer(int bufferIndex, boolean render) {
        this.codec.releaseOutputBuffer(bufferIndex, render);
    }

    @Override
    public void setOnFrameRenderedListener(OnFrameRenderedListener listener, Handler handler) {
        // The listener is wrapped in a bridge that also receives this adapter, and the callbacks
        // run on the given handler.
        this.codec.setOnFrameRenderedListener(new FrameRenderedListenerBridge(this, listener), handler);
    }

    @Override
    public MediaFormat getOutputFormat() {
        return this.codec.getOutputFormat();
    }

    @Override
    public void setVideoScalingMode(int scalingMode) {
        this.codec.setVideoScalingMode(scalingMode);
    }

    @Override
    public int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
        int dequeueOutputBuffer;
        // Loops past every buffers-changed notice so that callers never receive it. Other codes,
        // such as format changed or try again, are returned as they are. On API 21 and above the
        // notice is skipped without any refresh, because buffers are fetched by index.
        do {
            dequeueOutputBuffer = this.codec.dequeueOutputBuffer(bufferInfo, 0L);
            // -3 is MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED
            if (dequeueOutputBuffer == -3 && MathUtil.sdkInt < 21) {
                this.outputBuffers = this.codec.getOutputBuffers();
            }
        } while (dequeueOutputBuffer == -3);
        return dequeueOutputBuffer;
    }

    @Override
    public void queueSecureInputBuffer(int bufferIndex, int offset, CryptoInfoHolder cryptoInfoHolder, long presentationTimeUs, int flags) {
        // Only the CryptoInfo inside the holder reaches the codec.
        this.codec.queueSecureInputBuffer(bufferIndex, offset, cryptoInfoHolder.cryptoInfo, presentationTimeUs, flags);
    }

    @Override
    public void setParameters(Bundle bundle) {
        this.codec.setParameters(bundle);
    }

    @Override
    public void queueInputBuffer(int bufferIndex, int offset, int size, long presentationTimeUs, int flags) {
        this.codec.queueInputBuffer(bufferIndex, offset, size, presentationTimeUs, flags);
    }

    @Override
    public ByteBuffer getInputBuffer(int index) {
        if (MathUtil.sdkInt >= 21) {
            return this.codec.getInputBuffer(index);
        }
        return this.inputBuffers[index];
    }

    @Override
    public void flush() {
        this.codec.flush();
    }

    @Override
    public void release() {
        // The cached arrays are cleared before the codec is released, so no old buffer references
        // outlive it.
        this.inputBuffers = null;
        this.outputBuffers = null;
        this.codec.release();
    }

    @Override
    public void start() {
        this.codec.start();
        // The arrays are fetched only after start, since the codec's buffers exist once it has
        // started.
        if (MathUtil.sdkInt < 21) {
            this.inputBuffers = this.codec.getInputBuffers();
            this.outputBuffers = this.codec.getOutputBuffers();
        }
    }
}
