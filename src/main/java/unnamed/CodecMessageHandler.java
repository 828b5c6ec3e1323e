/*
 * Runs queued codec operations for a BufferEnqueuer on the given looper's thread. Message 0 queues
 * a plain input buffer and message 1 a secure one with crypto info. Message 2 opens the enqueuer's
 * queueCondition, and any other code is stored as an IllegalStateException. Codec errors are never
 * thrown on this thread; they go into pendingException. Parameter objects from messages 0 and 1
 * are handed back to a static pool for reuse.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.Objects;

public class CodecMessageHandler extends Handler {
    public final BufferEnqueuer owner;

    public CodecMessageHandler(BufferEnqueuer enqueuer, Looper looper) {
        super(looper);
        this.owner = enqueuer;
    }

    @Override
    public void handleMessage(Message message) {
        BufferEnqueuer.MessageParams params;
        BufferEnqueuer enqueuer = this.owner;
        Objects.requireNonNull(enqueuer);
        int what = message.what;
        if (what == 0) {
            params = (BufferEnqueuer.MessageParams) message.obj;
            int index = params.index;
            int offset = params.offset;
            int size = params.size;
            long presentationTime = params.presentationTime;
            int flags = params.flags;
            try {
                enqueuer.codec.queueInputBuffer(index, offset, size, presentationTime, flags);
            } catch (RuntimeException e) {
                // The RuntimeException is stored rather than rethrown, so the handler thread keeps
                // running and the error stays in pendingException.
                enqueuer.pendingException.set(e);
            }
        } else if (what != 1) {
            if (what != 2) {
                // An unknown message code becomes an error whose text is the code itself, for
                // example "7".
                enqueuer.pendingException.set(new IllegalStateException(String.valueOf(message.what)));
            } else {
                enqueuer.queueCondition.open();
            }
            // Messages 2 and unknown codes carry no parameter object, so nothing goes back to the
            // pool.
            params = null;
        } else {
            params = (BufferEnqueuer.MessageParams) message.obj;
            int index = params.index;
            int offset = params.offset;
            MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
            long presentationTime = params.presentationTime;
            int flags = params.flags;
            try {
                // When synchronizedQueueing is set, secure queuing is serialized on the static
                // codecLock, which every enqueuer shares.
                if (enqueuer.synchronizedQueueing) {
                    synchronized (BufferEnqueuer.codecLock) {
                        enqueuer.codec.queueSecureInputBuffer(index, offset, cryptoInfo, presentationTime, flags);
                    }
                } else {
                    enqueuer.codec.queueSecureInputBuffer(index, offset, cryptoInfo, presentationTime, flags);
                }
            } catch (RuntimeException e2) {
                enqueuer.pendingException.set(e2);
            }
        }
        if (params != null) {
            // The pool is static and shared across threads, so every add happens under its own
            // monitor.
            ArrayDeque pool = BufferEnqueuer.paramsPool;
            synchronized (pool) {
                pool.add(params);
            }
        }
    }
}
