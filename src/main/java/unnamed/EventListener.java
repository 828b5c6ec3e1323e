/*
 * A chain element that receives event types through onEventReceived.
 */
package unnamed;

public interface EventListener extends ChainElement {

    void onEventReceived(EventType eventType);

}
