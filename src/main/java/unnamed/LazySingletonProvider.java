/*
 * Supplier whose callbacks wait while the delegate is NullSupplier.INSTANCE. Once a real delegate
 * is set, addCallback runs a new callback at once; until then it chains the callback into
 * pendingCallback. get forwards to whatever delegate currently holds.
 */
package unnamed;

public class LazySingletonProvider<T> implements Supplier2<T>, CallbackSource<T> {

    public static final int STATE_UNINITIALIZED = 0;

    /** Callbacks that run once the delegate becomes available. */
    public CallbackSource.Callback<T> pendingCallback;

    /**
     * Volatile so that the unsynchronized first read in addCallback sees a delegate that another
     * thread has published.
     */
    public volatile Supplier2<T> delegate;

    public LazySingletonProvider(
            CallbackSource.Callback<T> eventBackDeferred, Supplier2<T> delegate) {
        this.pendingCallback = eventBackDeferred;
        this.delegate = delegate;
    }

    @Override
    public void addCallback(CallbackSource.Callback<T> callback) {
        Supplier2<T> localDelegate = delegate;
        if (localDelegate != NullSupplier.INSTANCE) {
            callback.onAvailable(localDelegate);
            return;
        }

        Supplier2<T> onDeferredComplete = null;
        synchronized (this) {
            // Checked again under the lock because the delegate may have been replaced between the
            // first read and entering the monitor.
            if (delegate != NullSupplier.INSTANCE) {
                // Okay to use delegate directly
                onDeferredComplete = delegate;
            } else {
                // Otherwise, chain the callback onto the pending ones
                CallbackSource.Callback<T> pendingCallback = this.pendingCallback;
                // Replaces the chain with a SingleCheck built from the previous chain and the new
                // callback.
                this.pendingCallback = new SingleCheck(pendingCallback, callback);
            }
        }
        if (onDeferredComplete != null) {
            // Runs after the synchronized block, so the callback does not execute while this
            // object's lock is held.
            callback.onAvailable(onDeferredComplete);
        }
    }

    @Override
    public T get() {
        return delegate.get();
    }
}
