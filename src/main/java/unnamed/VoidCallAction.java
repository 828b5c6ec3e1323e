/*
 * An event that, when dispatched, calls onNotified() on the EventTarget it receives; any other
 * argument type throws ClassCastException.
 */
package unnamed;

public final class VoidCallAction implements CallbackRegistry.Event {
    public final EventTarget.EventInfo callback;

    @Override
    public final void invoke(Object other) {
        ((EventTarget)other).onNotified();
    }

    public VoidCallAction(final EventTarget.EventInfo eventInfo) {
        this.callback = eventInfo;
    }
}
