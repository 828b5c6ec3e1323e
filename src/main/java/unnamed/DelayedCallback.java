/*
 * A ListenerRegistry callback that stores a listener, a count and two long values, while invoke
 * only calls onEvent on the object it is given.
 */
package unnamed;

public final class DelayedCallback implements ListenerRegistry.Callback {

    public final EventDispatcher.Listener listener;
    public final int retryCount;
    public final long delayMillis;
    public final long timeoutMillis;

    public DelayedCallback(EventDispatcher.Listener listener, int retryCount, long delayMillis, long timeoutMillis) {
        this.listener = listener;
        this.retryCount = retryCount;
        this.delayMillis = delayMillis;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * The cast throws ClassCastException for an argument that is not an EventDispatcher.
     */
    @Override
    public final void invoke(Object eventDispatcher) {
        ((EventDispatcher) eventDispatcher).onEvent();
    }
}
