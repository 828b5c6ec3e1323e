/*
 * Dispatches each event asynchronously: dispatch wraps the dispatcher, context, listener and event
 * in an EventScheduleTask and hands it to the executor. The task reads the stores, transformation
 * and clock through this dispatcher.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class ExecutorDispatcher implements Dispatcher {

    /**
     * The logger is named after TransportRuntime2, not this class.
     */
    public static final Logger LOGGER = Logger.getLogger(TransportRuntime2.class.getName());
    public final EventRegistry eventStore;
    public final Executor executor;
    public final Transformation transformation;
    public final EventStore fileWriter;
    public final Observer clock;

    public ExecutorDispatcher(Executor executor, EventRegistry eventStore, Transformation uploader,
                          EventStore syncManager, Observer clock) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.transformation = uploader;
        this.fileWriter = syncManager;
        this.clock = clock;
    }

    @Override
    public void dispatch(EventContext context, EventPayload event, final FailureListener failureListener) {

        // Returns as soon as the executor accepts the task, so failures reach the caller only
        // through failureListener.
        executor.execute(
                new EventScheduleTask(this, context, failureListener, event));
    }


}
