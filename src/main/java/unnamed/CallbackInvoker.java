/*
 * Captures a listener value and a flag; invoke casts its target to EventTarget, which fails for
 * other types, and passes both to onFlagChanged.
 */
package unnamed;

public final class CallbackInvoker
    implements CallbackRegistry.Event {

    public final boolean enabled;
    public final EventTarget.EventInfo listener;

    public CallbackInvoker(EventTarget.EventInfo code, boolean flag) {
        listener = code;
        enabled = flag;
    }

    @Override
    public final void invoke(Object target) {
        ((EventTarget) target).onFlagChanged(listener, enabled);
    }
}
