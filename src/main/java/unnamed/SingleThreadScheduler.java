/*
 * Keeps one ScheduledExecutorService in schedulerRef, created per instance by SchedulerPoolFactory
 * with a thread factory whose priority comes from a system property. scheduleDirect wraps a
 * Runnable in a ScheduledRunnable and attaches the Future after submitting it. Each worker submits
 * to the same executor but tracks its tasks in its own CompositeDisposable, so disposing a worker
 * cancels only that worker's tasks. A rejected submission is reported through
 * AppUtils.reportUndeliverable and answered with EmptyDisposable.INSTANCE.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Scheduler that executes actions on a single shared thread.
 */
public final class SingleThreadScheduler extends CoroutineScheduler {

    public static final ScheduledExecutorService shutdownExecutor;

    static {
        // Shut down as soon as it is created, so any task submitted to it is rejected.
        shutdownExecutor = Executors.newScheduledThreadPool(0);
        shutdownExecutor.shutdown();
    }

    public static final PriorityThreadFactory singleThreadPriority;
    public final AtomicReference<ScheduledExecutorService> schedulerRef;

    public SingleThreadScheduler() {
        this.schedulerRef = new AtomicReference<ScheduledExecutorService>();
        this.schedulerRef.lazySet(SchedulerPoolFactory.create(singleThreadPriority));
    }

    @Override
    public CoroutineScheduler.Worker createWorker() {
        return new SingleThreadWorker(schedulerRef.get());
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Objects.requireNonNull(run, "run is null");

        final ScheduledRunnable task = new ScheduledRunnable(run);

        try {
            // A delay of zero or less is submitted for immediate execution; a positive delay is
            // scheduled. The Future is attached afterwards so that disposing the returned task can
            // cancel it.
            final Future<?> future = delay <= 0L
                    ? schedulerRef.get().submit(task)
                    : schedulerRef.get().schedule(task, delay, unit);

            task.setFuture(future);
            return task;
        } catch (RejectedExecutionException ex) {
            AppUtils.reportUndeliverable(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    public static final class SingleThreadWorker extends CoroutineScheduler.Worker {

        public final ScheduledExecutorService executor;

        public final CompositeDisposable tasks;
        public volatile boolean disposed;

        public SingleThreadWorker(ScheduledExecutorService executor) {
            this.executor = executor;
            this.tasks = new CompositeDisposable();
        }

        @Override
        public Disposable schedule(final Runnable action, long delayTime, TimeUnit unit) {
            // Once the worker is disposed, new actions are neither run nor tracked.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            ScheduledDirectTask task = new ScheduledDirectTask(action, tasks);

            // The task is registered before submission so that disposing the worker also reaches a
            // task that has not started yet.
            tasks.add(task);

            try {
                Future<?> f = null;
                if (delayTime <= 0) {
                    f = executor.submit((Callable<Object>) task);
                } else {
                    f = executor.schedule((Callable<Object>) task, delayTime, unit);
                }
                task.setFuture(f);
                return task;
            } catch (RejectedExecutionException ex) {
                // A rejected submission disposes the whole worker, and with it every task it still
                // tracks, before reporting the error.
                dispose();
                AppUtils.reportUndeliverable(ex);
                return EmptyDisposable.INSTANCE;
            }
        }

        @Override
        public void dispose() {
            // The flag makes repeated dispose calls after the first do nothing.
            if (!disposed) {
                disposed = true;
                tasks.dispose();
            }
        }
    }

    static {
        // Static blocks run in textual order, so this runs after shutdownExecutor is set up but
        // before any constructor can use the factory. Integer.getInteger falls back to 5 when the
        // property is unset or not a number, and the value is clamped to 1 through 10; for
        // example, 15 becomes 10 and 0 becomes 1.
        int single_pri = Math.max(1, Math.min(10,
                Integer.getInteger("rx2.single-priority", Thread.NORM_PRIORITY)));
        singleThreadPriority = new PriorityThreadFactory("RxSingleScheduler", single_pri, true);
    }
}
