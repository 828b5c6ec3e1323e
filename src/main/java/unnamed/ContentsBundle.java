/*
 * Immutable holder grouping an executor, an event store, a transformation and an observer; the
 * constructor stores each reference as given, without null checks.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ContentsBundle {
    public final Executor executor;
    public final EventStore taskRunner;
    public final Transformation listener;
    public final Observer callback;

    public ContentsBundle(Executor executor, EventStore taskRunner, Transformation listener, Observer callback) {
        this.executor = executor;
        this.taskRunner = taskRunner;
        this.listener = listener;
        this.callback = callback;
    }
}
