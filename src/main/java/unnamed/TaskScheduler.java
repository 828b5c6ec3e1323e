/*
 * Runs work on the calling thread. scheduleDirect runs a task at once, or after blocking for the
 * delay. Each TrampolineWorker keeps tasks in a PriorityBlockingQueue ordered by due time and then
 * by scheduling sequence. The schedule call that raises wip from 0 drains the queue on its own
 * thread, and each task sleeps until its due time; calls made while a drain is running only
 * enqueue their task and return a handle that removes it. Disposing the worker stops the drain,
 * clears the queue and makes later calls return EmptyDisposable.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executes tasks immediately in a trampolined fashion on the current thread, runs
 * delayed tasks on the current thread (blocking) and
 * allows nested scheduling.
 * 
 * <p>Because this {@code Scheduler} runs tasks on the same orchestrating thread
 * the scheduler must never be used with unbounded blocking operations. This may
 * lead to deadlocks.
 */
public final class TaskScheduler extends Scheduler2 {

    /** The singleton instance. */
    public static final TaskScheduler INSTANCE = new TaskScheduler();

    /** The trampolined worker. */
    public static final class TrampolineWorker extends Worker implements Disposable {

        /**
         * Checked before queueing, on each drain pass, and by SleepingRunnable both before and
         * after its sleep.
         */
        public volatile boolean disposed;

        public final PriorityBlockingQueue<TimedTask> queue;

        /**
         * Counts schedule calls the draining thread has not yet accounted for; only the call that
         * moves it from 0 runs the drain.
         */
        public final AtomicInteger wip;

        /**
         * Ticket numbers that break ties between equal due times, so tasks due at the same time
         * run in the order they were scheduled.
         */
        public final AtomicInteger counter;

        public TrampolineWorker() {
            this.queue = new PriorityBlockingQueue<>();
            this.wip = new AtomicInteger();
            this.counter = new AtomicInteger();
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // Due time in milliseconds; for example, now 1000 with a 2 s delay gives 3000.
            final long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);

            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            TimedTask timedTask = new TimedTask(new SleepingRunnable(run, this, execTime), execTime, counter.incrementAndGet());
            queue.add(timedTask);

            // Missed-count loop: when the queue is empty, the calls seen so far are subtracted
            // from wip, and draining stops only if wip reaches 0. This means a task added during
            // the final poll is still run.
            if (wip.getAndIncrement() == 0) {
                int missed = 1;
                for (;;) {
                    if (disposed) {
                        queue.clear();
                        break;
                    }
                    TimedTask polled = queue.poll();
                    if (polled == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            break;
                        }
                    } else
                        if (!polled.disposed) {
                            polled.runnable.run();
                        }
                }

                // The drainer's own task has already run or been cleared by this point, so there
                // is nothing left to cancel.
                return EmptyDisposable.INSTANCE;
            }
            return new RunnableDisposable(new QueueRemover(timedTask));
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        public final class QueueRemover implements Runnable {
            public final TimedTask timedTask;

            public QueueRemover(TimedTask timedTask) {
                this.timedTask = timedTask;
            }

            @Override
            public void run() {
                timedTask.disposed = true;
                queue.remove(timedTask);
            }
        }
    }

    public static final class SleepingRunnable implements Runnable {
        public final Runnable task;
        public final TrampolineWorker worker;
        public final long execTime;

        public SleepingRunnable(Runnable task, TrampolineWorker worker, long execTime) {
            this.task = task;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            if (!worker.disposed) {
                // Sleeps out the remaining time on the draining thread. An interrupt restores the
                // thread's flag, reports the exception and drops the task.
                long timeLeft = execTime - worker.now(TimeUnit.MILLISECONDS);
                if (timeLeft > 0) {
                    try {
                        Thread.sleep(timeLeft);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        AppUtils.reportUndeliverable(e);
                        return;
                    }
                }

                if (!worker.disposed) {
                    task.run();
                }
            }
        }
    }

    /**
     * Orders tasks by execTime and then by sequence; passing anything other than a TimedTask
     * throws ClassCastException.
     */
    public static final class TimedTask implements Comparable {
        public final Runnable runnable;
        public final long execTime;
        public final int sequence;

        public volatile boolean disposed;

        public TimedTask(Runnable runnable, Long execTime, int sequence) {
            this.runnable = runnable;
            this.execTime = execTime;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(Object o) {
            TimedTask other = (TimedTask) o;
            int result = Long.compare(execTime, other.execTime);
            if (result == 0) {
                return Integer.compare(sequence, other.sequence);
            }
            return result;
        }
    }

    @Override
    public Worker createWorker() {
        return new TrampolineWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        try {
            // Blocks the caller for the whole delay. An interrupt skips the task, restores the
            // flag and reports the exception.
            unit.sleep(delay);
            Objects.requireNonNull(run, "run is null");
            run.run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            AppUtils.reportUndeliverable(e);
        }
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        // Runs the task immediately on the calling thread.
        run.run();
        return EmptyDisposable.INSTANCE;
    }

}
