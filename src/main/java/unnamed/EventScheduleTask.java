/*
 * Schedules one event through a dispatcher. It finds the backend named by the context in the
 * dispatcher's registry, lets that backend decorate the event, and stores it by running a
 * StoreEventTask under the dispatcher's guard. The FailureListener receives null on success, or
 * the exception on failure.
 */
package unnamed;

import java.util.Objects;

public final class EventScheduleTask implements Runnable {
    public final ExecutorDispatcher dispatcher;
    public final EventContext context;
    public final FailureListener callback;
    public final LoadCallback event;

    public EventScheduleTask(ExecutorDispatcher executorDispatcher, EventContext eventContext, FailureListener failureListener, LoadCallback loadCallback) {
        this.dispatcher = executorDispatcher;
        this.context = eventContext;
        this.callback = failureListener;
        this.event = loadCallback;
    }

    @Override
    public final void run() {
        ExecutorDispatcher dispatcher = this.dispatcher;
        EventContext context = this.context;
        FailureListener callback = this.callback;
        LoadCallback event = this.event;
        // This check sits outside the try, so a null dispatcher throws instead of reaching the
        // callback.
        Objects.requireNonNull(dispatcher);
        try {
            Backend backend = dispatcher.backendRegistry.get(context.getBackendName());
            if (backend == null) {
                String message = String.format("Transport backend '%s' is not registered", context.getBackendName());
                ExecutorDispatcher.LOGGER.warning(message);
                callback.onComplete(new IllegalArgumentException(message));
            } else {
                LoadCallback decorated = backend.decorate(event);
                dispatcher.guard.runGuarded(new StoreEventTask(dispatcher, context, decorated));
                // Success is reported only after runGuarded has returned.
                callback.onComplete(null);
            }
        } catch (Exception e) {
            ExecutorDispatcher.LOGGER.warning(LogStrings.newBuilder("Error scheduling event ").append(e.getMessage()).toString());
            callback.onComplete(e);
        }
    }
}
