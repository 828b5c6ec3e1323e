/*
 * Holds a MediaCodec, its queueing HandlerThread and handler, a condition variable, and an atomic
 * slot for a pending error. stop clears queued work and posts message 2 to the handler.
 * maybeThrowPendingError rethrows any stored failure on the caller's thread. The static helpers
 * reuse FrameHolder objects from a shared pool and copy arrays into existing buffers when those
 * are large enough.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.gms.internal.ads.zzdx;
import com.google.android.gms.internal.ads.zzdz;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class MediaCodecAdapter {
    /**
     * Pool of reusable FrameHolder objects. obtainFrameHolder locks the deque itself, not
     * POOL_LOCK.
     */
    public static final ArrayDeque pool;
    public static final Object POOL_LOCK;
    public final MediaCodec codec;
    public final AtomicReference pendingError;
    public Handler handler;
    public final zzdz conditionVariable;
    public boolean isStarted;
    public final HandlerThread thread;

    public MediaCodecAdapter(MediaCodec codec, HandlerThread queueingThread) {
        zzdz condition = new zzdz(zzdx.zza);
        this.codec = codec;
        this.thread = queueingThread;
        this.conditionVariable = condition;
        this.pendingError = new AtomicReference();
    }

    /**
     * A null source returns target unchanged. A null or too-short target gets a fresh copy.
     * Otherwise source is copied into the front of target and target is returned with its tail
     * untouched: a 3-element source into a 5-element target rewrites only indices 0 to 2.
     */
    public static int[] copyIntArray(int[] source, int[] target) {
        if (source == null) {
            return target;
        }
        if (target == null || target.length < source.length) {
            return Arrays.copyOf(source, source.length);
        }
        System.arraycopy(source, 0, target, 0, source.length);
        return target;
    }

    /**
     * Same rules as copyIntArray, for bytes.
     */
    public static byte[] copyByteArray(byte[] source, byte[] target) {
        if (source == null) {
            return target;
        }
        if (target == null || target.length < source.length) {
            return Arrays.copyOf(source, source.length);
        }
        System.arraycopy(source, 0, target, 0, source.length);
        return target;
    }

    public static FrameHolder obtainFrameHolder() {
        ArrayDeque arrayDeque = pool;
        synchronized (arrayDeque) {
            // An empty pool yields a new holder, so callers always get a holder back.
            if (arrayDeque.isEmpty()) {
                return new FrameHolder();
            }
            return (FrameHolder)pool.removeFirst();
        }
    }

    public final void stop() {
        // Does nothing unless isStarted is set. When started, the handler must be non-null or
        // requireNonNull throws.
        if (!this.isStarted) {
            return;
        }
        try {
            Handler handler = this.handler;
            Objects.requireNonNull(handler);
            handler.removeCallbacksAndMessages(null);
            // zzc runs before message 2 is posted and zza runs after, so the posting is bracketed
            // by the condition variable.
            this.conditionVariable.zzc();
            Handler flushHandler = this.handler;
            Objects.requireNonNull(flushHandler);
            flushHandler.obtainMessage(2).sendToTarget();
            this.conditionVariable.zza();
        } catch (InterruptedException e) {
            // Restores the interrupt flag before rethrowing, so callers can still see the
            // interruption.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public final void maybeThrowPendingError() {
        // getAndSet clears the slot, so each stored error is thrown at most once.
        RuntimeException runtimeException = (RuntimeException)this.pendingError.getAndSet(null);
        if (runtimeException != null) {
            throw runtimeException;
        }
    }

    static {
        pool = new ArrayDeque();
        POOL_LOCK = new Object();
    }
}
