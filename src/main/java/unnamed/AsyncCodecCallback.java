/*
 * Collects asynchronous MediaCodec events for another thread to read. Each callback takes lock and
 * records one of four things: an input index, an output index with its BufferInfo, a new output
 * format, or an error. A format change passes -2 to outputBuffers.V and appends the format to
 * formats, so every -2 is matched by one formats entry in the same order. reset drops all recorded
 * events but keeps the newest format in pendingFormat, and the next output buffer emits that
 * format ahead of itself.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;

public final class AsyncCodecCallback extends MediaCodec.Callback {
  public final Object lock = new Object();
  public final HandlerThread handlerThread;
  public final s43 inputBuffers;
  public final s43 outputBuffers;
  public final ArrayDeque bufferInfos;
  public final ArrayDeque formats;
  public long pendingCount;
  public boolean shouldStop;
  public MediaCodec.CodecException codecException;
  public IllegalStateException pendingIllegalState;
  public MediaFormat outputFormat;
  public MediaFormat pendingFormat;
  public Handler handler;

  public AsyncCodecCallback(HandlerThread handlerThread) {
    this.handlerThread = handlerThread;
    this.inputBuffers = new s43();
    this.outputBuffers = new s43();
    this.bufferInfos = new ArrayDeque();
    this.formats = new ArrayDeque();
  }

  public final void reset() {
    if (!this.formats.isEmpty()) {
      // Without this, output buffers arriving after reset would have no format entry before them,
      // because formats is cleared below.
      this.pendingFormat = (MediaFormat) this.formats.getLast();
    }
    s43 buffers = this.inputBuffers;
    buffers.Code = 0;
    buffers.V = -1;
    buffers.I = 0;
    buffers = this.outputBuffers;
    buffers.Code = 0;
    buffers.V = -1;
    buffers.I = 0;
    this.bufferInfos.clear();
    this.formats.clear();
  }

  @Override
  public final void onError(MediaCodec codec, MediaCodec.CodecException e) {
    synchronized (this.lock) {
      this.codecException = e;
    }
  }

  @Override
  public final void onInputBufferAvailable(MediaCodec codec, int index) {
    synchronized (this.lock) {
      this.inputBuffers.V(index);
    }
  }

  @Override
  public final void onOutputBufferAvailable(MediaCodec codec,
                                            int index,
                                            MediaCodec.BufferInfo info) {
    synchronized (this.lock) {
      MediaFormat format = this.pendingFormat;

      // A format held back by reset() is queued ahead of the next buffer
      if (format != null) {
        this.outputBuffers.V(-2);
        this.formats.add(format);
        this.pendingFormat = null;
      }

      this.outputBuffers.V(index);
      this.bufferInfos.add(info);
    }
  }

  @Override
  public final void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
    synchronized (this.lock) {
      this.outputBuffers.V(-2);
      this.formats.add(mediaFormat);
      this.pendingFormat = null;
    }
  }

  public final boolean hasPending() {
    // True while pendingCount is above zero or once shouldStop is set; e.g. a count of 0 with
    // shouldStop false gives false.
    return this.pendingCount > 0 || this.shouldStop;
  }
}
