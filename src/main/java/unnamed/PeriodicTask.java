/*
 * Supplier that creates a fixed-rate schedule on a ScheduledDispatcher's executor for a stored
 * task, initial delay, period and unit.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PeriodicTask implements ChainedScheduledFuture.Supplier {

    public final ScheduledDispatcher dispatcher;
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public PeriodicTask(
            ScheduledDispatcher dispatcher,
            Runnable task,
            long initialDelay,
            long period,
            TimeUnit unit) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture createFuture(ChainedScheduledFuture.Listener listener) {
        ScheduledDispatcher dispatcher = this.dispatcher;
        Runnable task = this.task;
        long initialDelay = this.initialDelay;
        long period = this.period;
        TimeUnit unit = this.unit;
        // Each call wraps the task with the dispatcher and the given listener in a new
        // DispatchRunnable, then starts a new fixed-rate schedule and returns its future.
        return dispatcher.executor.scheduleAtFixedRate(new DispatchRunnable(dispatcher, task, listener), initialDelay, period, unit);
    }
}
