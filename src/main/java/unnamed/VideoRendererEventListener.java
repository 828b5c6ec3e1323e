/*
 * Callbacks for video renderer events such as decoder setup and release, dropped frames, the first
 * rendered frame and size changes, with a nested dispatcher that delivers size changes on a
 * Handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer2.Format;

import java.util.Objects;

public interface VideoRendererEventListener {
    final class EventDispatcher {
        public final Handler handler;
        public final VideoRendererEventListener listener;

        public EventDispatcher(Handler handler, VideoRendererEventListener eventListener) {
            // A handler is kept only when a listener exists, so a missing listener makes
            // dispatchVideoSizeChanged a no-op, while a listener without a handler fails here with
            // a NullPointerException.
            this.handler = eventListener != null ? (Handler) Objects.requireNonNull(handler) : null;
            this.listener = eventListener;
        }

        public void dispatchVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            if (this.handler != null) {
                // Posting a task that carries this dispatcher and the values defers delivery to
                // the handler's thread.
                this.handler.post(new VideoSizeChangedTask(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio));
            }
        }
    }

    void onDroppedFrames(int count, long elapsedMs);

    void onRenderedFirstFrame(Surface surface);

    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onVideoDecoderReleased(String decoderName);

    void onVideoDisabled(DecoderCounters decoderCounters);

    void onVideoEnabled(DecoderCounters decoderCounters);

    void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount);

    void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
}
