/*
 * Defers a callable on the holder's scheduler by a delay and unit fixed at construction. Each
 * schedule call wraps the callable, the holder and the listener given at that moment in a new
 * ChainedTask and returns the scheduler's future for it.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedSubmission implements PendingFuture.Supplier {
    public final SchedulerHolder holder;
    public final Callable callable;
    public final long delay;
    public final TimeUnit unit;

    public DelayedSubmission(SchedulerHolder schedulerHolder, Callable callable2, long j, TimeUnit timeUnit) {
        this.holder = schedulerHolder;
        this.callable = callable2;
        this.delay = j;
        this.unit = timeUnit;
    }

    @Override
    public final ScheduledFuture schedule(PendingFuture.Listener listener) {
        SchedulerHolder schedulerHolder = this.holder;
        return schedulerHolder.scheduler.schedule(new ChainedTask(schedulerHolder, this.callable, listener), this.delay, this.unit);
    }
}
