/*
 * An event that, when dispatched to an EventTarget, calls its onEnabledChanged(); an argument of
 * any other type throws ClassCastException.
 */
package unnamed;

public final class InvokeAction implements CallbackRegistry.Event {
    public final EventTarget.EventInfo callback;
    public final boolean enabled;

    @Override
    public final void invoke(Object other) {
        ((EventTarget)other).onEnabledChanged();
    }

    public InvokeAction(final EventTarget.EventInfo eventInfo, final boolean enabled) {
        this.callback = eventInfo;
        this.enabled = enabled;
    }
}
