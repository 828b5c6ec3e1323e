/*
 * Carries a target, an event code and an argument as a ListenerNotifier event. Invoking it casts
 * the listener it receives to EventTarget and calls notifyEvent.
 */
package unnamed;

public final class ActionDispatcher implements ListenerNotifier.Event {
    public final EventTarget.EventInfo target;
    public final int eventCode;
    public final int eventArg;

    public ActionDispatcher(final EventTarget.EventInfo target, final int eventCode, final int eventArg) {
        this.target = target;
        this.eventCode = eventCode;
        this.eventArg = eventArg;
    }

    /**
     * The listener passed in must be an EventTarget, or the cast throws ClassCastException.
     */
    @Override
    public final void invoke(final Object o) {
        ((EventTarget)o).notifyEvent();
    }
}
