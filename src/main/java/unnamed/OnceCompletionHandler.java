/*
 * Completion handler that runs its wrapped function at most once, even under concurrent calls, by
 * using an atomic field updater on a volatile flag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceCompletionHandler
        extends CompletionHandler {
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER;
    public final UnaryFunction<Throwable, Unit> handler;
    private volatile int _invoked;

    static {
        INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceCompletionHandler.class, "_invoked");
    }

    public OnceCompletionHandler(final UnaryFunction<? super Throwable, Unit> handler) {
        super();
        this.handler = (UnaryFunction<Throwable, Unit>) handler;
        this._invoked = 0;
    }

    @Override
    public final void invokeOnce(final Throwable t) {
        // compareAndSet from 0 to 1 lets exactly one caller through; later or racing callers see 1
        // and do nothing.
        if (OnceCompletionHandler.INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(t);
        }
    }

    @Override
    public Object invoke(final Object o) {
        this.invokeOnce((Throwable) o);
        return Unit.INSTANCE;
    }
}
