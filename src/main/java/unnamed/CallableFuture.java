/*
 * Runs one callable on a given executor after all input futures of the aggregate have completed,
 * ignoring the individual input values. The task is created in the constructor before init() is
 * called, is handed to its executor by handleAllCompleted, and can be interrupted through zzr or
 * dropped by releaseResources.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfrd;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import javax.annotation.CheckForNull;

public final class CallableFuture extends AggregateFuture {
    @CheckForNull
    public CallableTask task;

    public CallableFuture(final zzfrd futures, final boolean strict, final Executor executor, final Callable callable) {
        super(futures, strict, false);
        this.task = new CallableTask(this, callable, executor);
        this.init();
    }

    @Override
    public final void collectValue(final int index, @CheckForNull final Object value) {
    }

    @Override
    public final void handleAllCompleted() {
        // Reading the field once into a local keeps the null check and the execute call on the
        // same task even if releaseResources clears the field meanwhile.
        final CallableTask task = this.task;
        if (task != null) {
            try {
                task.executor.execute(task);
            } catch (RejectedExecutionException ex) {
                // An executor that refuses the task does not throw out of completion handling; its
                // exception is passed to the owner's zze instead.
                task.owner.zze(ex);
            }
        }
    }

    @Override
    public final void releaseResources(final int reason) {
        super.futures = null;
        // Only reason 1 drops the task reference; for other reasons it stays reachable, so zzr can
        // still interrupt it.
        if (reason == 1) {
            this.task = null;
        }
    }

    @Override
    public final void zzr() {
        final InterruptibleTask task = this.task;
        if (task != null) {
            task.interrupt();
        }
    }
}
