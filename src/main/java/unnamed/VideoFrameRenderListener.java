/*
 * Adapts MediaCodec's frame-rendered callback to the codec adapter's listener. Each frame's
 * presentation time and render time are forwarded with the CodecAdapterImpl in place of the raw
 * MediaCodec.
 */
package unnamed;

import android.media.MediaCodec;

import java.util.Objects;

public final class VideoFrameRenderListener implements MediaCodec.OnFrameRenderedListener {
    public final CodecAdapterImpl codecAdapter;
    public final CodecAdapter.OnFrameRenderedListener listener;

    public VideoFrameRenderListener(CodecAdapterImpl codecAdapter, CodecAdapter.OnFrameRenderedListener listener) {
        this.codecAdapter = codecAdapter;
        this.listener = listener;
    }

    @Override
    public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        CodecAdapterImpl codecAdapter = this.codecAdapter;
        // The listener must be a VideoRenderer.FrameRenderedCallback; any other implementation
        // makes the cast below throw ClassCastException.
        CodecAdapter.OnFrameRenderedListener listener = this.listener;
        // A null codecAdapter throws here, before the listener is called.
        Objects.requireNonNull(codecAdapter);
        ((VideoRenderer.FrameRenderedCallback) listener).onFrameRendered(codecAdapter, presentationTimeUs, nanoTime);
    }
}
