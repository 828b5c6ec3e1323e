/*
 * Interface over a MediaCodec. A caller configures and starts it, exchanges input and output
 * buffers by index, changes its surface or parameters, and flushes or releases it. A nested
 * Factory wraps a given MediaCodec in an adapter.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface CodecAdapter {
    void configure(MediaFormat format, Surface surface, MediaCrypto crypto, int flags);

    void start();

    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

    MediaFormat getOutputFormat();

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, int offset, CryptoInfoHolder cryptoInfo, long presentationTimeUs, int flags);

    void releaseOutputBuffer(int index);

    void releaseOutputBuffer(int index, long renderTimeNs);

    void setVideoScalingEnabled(int index, boolean enabled);

    void setParameters(Bundle params);

    void setOnFrameRenderedListener(OnFrameRenderedListener listener, Handler handler);

    void setOutputSurface(Surface surface);

    void flush();

    void release();

    interface OnFrameRenderedListener {}

    public static interface Factory {
        /**
         * Interface fields are implicitly static and final, so this single default factory is
         * created once, when the interface is initialised, and is shared by every caller.
         */
        public static final Factory DEFAULT_FACTORY = new MediaCodecAdapterImpl.Factory();

        public CodecAdapter create(MediaCodec codec);
    }
}
