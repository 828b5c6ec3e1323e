/*
 * Event for a CallbackRegistry that calls onNamedEvent on each listener it receives; the stored
 * name and event time are not passed on.
 */
package unnamed;

public final class ListenerInvoker2 implements CallbackRegistry.Event {
    public final String name;
    public final EventTarget.EventTime eventType;

    @Override
    public final void invoke(Object listener) {
       ((EventTarget)listener).onNamedEvent();
    }

    public ListenerInvoker2(EventTarget.EventTime eventType, String name) {
       this.eventType = eventType;
       this.name = name;
    }
 }
