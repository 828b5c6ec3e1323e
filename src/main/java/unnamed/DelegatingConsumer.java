/*
 * Dispatchable event that holds only its event info. When dispatched, it calls onEvent on the
 * target, which must be an EventTarget or the cast throws.
 */
package unnamed;

public final class DelegatingConsumer implements EventDispatcher.Event {
    
    public final EventTarget.EventInfo eventInfo;
    
    @Override
    public final void invoke(Object obj) {
        ((EventTarget) obj).onEvent();
    }
    
    public DelegatingConsumer(EventTarget.EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }
}
