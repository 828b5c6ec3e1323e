/*
 * Turns a callback-driven scheduled task into a resolvable future. The constructor starts the task
 * through the supplier and keeps the returned ScheduledFuture as the delegate. The listener
 * completes this future with the result or a Failure wrapper by a compare-and-set from null, so
 * only the first outcome to arrive is stored and later ones are dropped. Cancellation flows back
 * to the delegate through interruptTask, and delay queries and ordering are forwarded to the
 * delegate.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@SuppressLint("RestrictedApi")
public class ChainedScheduledFuture<V> extends BaseResolvableFuture<V> implements ScheduledFuture<V> {
    public final ScheduledFuture<?> delegate;

    public ChainedScheduledFuture(Supplier<V> supplier) {
        // The listener never reads delegate, so it can still complete this future if the supplier
        // calls it before start returns.
        delegate =
                supplier.start(
                        new Listener<V>() {
                            @Override
                            public void onSuccess(V result) {
                                ChainedScheduledFuture<V> future = ChainedScheduledFuture.this;
                                // A null result is stored as NULL_VALUE because the
                                // compare-and-set below treats a null value field as not yet
                                // completed.
                                Object value = result == null ? BaseResolvableFuture.NULL_VALUE : result;
                                if (BaseResolvableFuture.ATOMIC_HELPER.casValue(future, null, value)) {
                                    BaseResolvableFuture.complete(future);
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                ChainedScheduledFuture<V> future = ChainedScheduledFuture.this;
                                BaseResolvableFuture.Failure failure = new BaseResolvableFuture.Failure(t);
                                // Failure wraps the throwable so it stays distinct from a normal
                                // value; the swap succeeds only if no value, including a
                                // Cancellation, is stored yet.
                                if (BaseResolvableFuture.ATOMIC_HELPER.casValue(future, null, failure)) {
                                    BaseResolvableFuture.complete(future);
                                }
                            }
                        });
    }

    @Override
    public void interruptTask() {
        Object current = value;
        // The delegate is interrupted only when this future holds a Cancellation whose
        // wasInterrupted flag is set; otherwise it is cancelled without interruption.
        delegate.cancel(current instanceof BaseResolvableFuture.Cancellation
                && ((BaseResolvableFuture.Cancellation) current).wasInterrupted);
    }

    @Override
    public int compareTo(Delayed delayed) {
        return delegate.compareTo(delayed);
    }

    @Override
    public long getDelay(TimeUnit unit) {
        return delegate.getDelay(unit);
    }

    public interface Listener<T> {
        void onSuccess(T result);

        void onFailure(Throwable t);
    }

    public interface Supplier<T> {

        ScheduledFuture<?> start(Listener<T> listener);
    }
}
