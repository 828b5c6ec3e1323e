/*
 * Adapts a registry callback to event dispatch: invoke casts the object it is given to EventTarget
 * and calls its onEvent.
 */
package unnamed;

public final class EventCallbackInvoker implements CallbackRegistry.Callback {
    public final EventTarget.Callback handler;
    public final int type;

    public EventCallbackInvoker(EventTarget.Callback callback, int i) {
        this.handler = callback;
        this.type = i;
    }

    /**
     * An argument that is not an EventTarget throws ClassCastException here.
     */
    @Override
    public final void invoke(Object obj) {
        ((EventTarget) obj).onEvent();
    }
}
