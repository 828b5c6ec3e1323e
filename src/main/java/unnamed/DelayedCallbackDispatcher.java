/*
 * Callback whose invoke casts the received object to EventTarget and calls notifyDelayed on it;
 * any other type fails the cast.
 */
package unnamed;

public final class DelayedCallbackDispatcher implements CallbackRegistry.Callback {
    public final EventTarget.Action action;
    public final long delay;

    public DelayedCallbackDispatcher(EventTarget.Action action, long delay) {
        this.action = action;
        this.delay = delay;
    }

    @Override
    public final void invoke(Object obj) {
        ((EventTarget)obj).notifyDelayed();
    }
}
