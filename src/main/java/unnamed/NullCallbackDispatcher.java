/*
 * Callback whose invoke casts the received object to EventTarget and calls notifyNull on it.
 */
package unnamed;

public final class NullCallbackDispatcher implements CallbackRegistry.Callback {
    public final EventTarget.Action action;

    public NullCallbackDispatcher(EventTarget.Action action) {
        this.action = action;
    }

    @Override
    public final void invoke(Object obj) {
        ((EventTarget)obj).notifyNull();
    }
}
