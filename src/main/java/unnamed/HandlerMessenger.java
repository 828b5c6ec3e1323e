/*
 * Adapts an android.os.Handler to the zzeg interface. Methods that create messages wrap a Handler
 * Message in a PooledMessage taken from a shared pool, while the others forward to the Handler's
 * post, send, remove and query calls. zzk sends a wrapped message to the front of the queue and
 * then calls recycle on its wrapper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.zzef;
import com.google.android.gms.internal.ads.zzeg;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class HandlerMessenger implements zzeg {
    /**
     * Shared by all instances and locked on the list itself in obtain. The 50 is only the initial
     * capacity, not a size limit.
     */
    public static final List POOL = new ArrayList(50);
    public final Handler handler;

    public HandlerMessenger(Handler handler) {
        this.handler = handler;
    }

    /**
     * Reuses the last pooled wrapper when there is one, otherwise creates one with a null message;
     * callers set the message straight away.
     */
    public static PooledMessage obtain() {
        synchronized (POOL) {
            return POOL.isEmpty() ? new PooledMessage(null)
                    : (PooledMessage) POOL.remove(POOL.size() - 1);
        }
    }

    @Override
    public final Looper zza() {
        return handler.getLooper();
    }

    @Override
    public final zzef zzb(int i)  {
        PooledMessage message = obtain();
        message.message = handler.obtainMessage(i);
        return message;
    }

    @Override
    public final zzef zzc(int what, Object obj) {
        PooledMessage message = obtain();
        message.message = handler.obtainMessage(what, obj);
        return message;
    }

    @Override
    public final zzef zzd(int what, int arg1, int arg2) {
        PooledMessage message = obtain();
        message.message = handler.obtainMessage(what, arg1, arg2);
        return message;
    }

    @Override
    public final void zze(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    @Override
    public final void zzf(int what) {
        handler.removeMessages(what);
    }

    @Override
    public final boolean zzg(int what) {
        return handler.hasMessages(what);
    }

    @Override
    public final boolean zzh(Runnable runnable) {
        return handler.post(runnable);
    }

    @Override
    public final boolean zzi(int what) {
        return handler.sendEmptyMessage(what);
    }

    @Override
    public final boolean zzj(int what, long uptimeMs) {
        // uptimeMs is an absolute time on the uptime clock, not a delay.
        return handler.sendEmptyMessageAtTime(what, uptimeMs);
    }

    @Override
    public final boolean zzk(zzef message) {
        // If the wrapper has no message, requireNonNull throws and recycle is skipped. Otherwise
        // the wrapper is recycled whether the send returns true or false.
        boolean success = handler.sendMessageAtFrontOfQueue(
                Objects.requireNonNull(((PooledMessage) message).message));
        ((PooledMessage) message).recycle();
        return success;
    }
}
