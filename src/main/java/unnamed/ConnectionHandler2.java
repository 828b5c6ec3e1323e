/*
 * Callback contract taking a lifecycle holder, an event, an onAny flag and a call logger.
 */
package unnamed;

public interface ConnectionHandler2 {

    void dispatch(
            LifecycleHolder owner,
            LifecycleStates.Event event,
            boolean onAny,
            CallLogger logger);
}
