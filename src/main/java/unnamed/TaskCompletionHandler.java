/*
 * Completes a task source after a send attempt. With no exception, it starts a flush thread, waits
 * up to two seconds on a latch, then sets the report as the result. With an exception, it sets
 * that exception instead. Both paths use try-set calls, so a source that has already completed is
 * left as it is.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class TaskCompletionHandler implements OnFailureListener {

    public final ReportSender worker;

    public final TaskCompletionSource source;

    public final SessionReport result;

    public TaskCompletionHandler(ReportSender reportSender, TaskCompletionSource taskCompletionSource, SessionReport sessionReport) {
        worker = reportSender;
        source = taskCompletionSource;
        result = sessionReport;
    }

    @Override
    public final void onFailure(Exception e) {
        final ReportSender worker;
        final TaskCompletionSource source;
        final SessionReport result;
        worker = this.worker;
        source = this.source;
        result = this.result;
        Objects.requireNonNull(worker);
        // A null exception is handled as success.
        if (e == null) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            new Thread(new FlushTask(worker, countDownLatch)).start();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            ExecutorService executorService = ExecutorHolder.executor;
            boolean interrupted = false;
            // Waits up to two seconds for the flush, even if the thread is interrupted meanwhile.
            try {
                long remainingNanos = timeUnit.toNanos(2L);
                long deadline = System.nanoTime() + remainingNanos;
                while (true) {
                    try {
                        // A timeout also ends the loop, because await then returns false; the
                        // result is set whether or not the flush finished.
                        countDownLatch.await(remainingNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e2) {
                        interrupted = true;
                        // After an interrupt, the wait resumes with only the remaining time, so
                        // the total stays close to two seconds. A remainder at or below zero makes
                        // await return at once.
                        remainingNanos = deadline - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    // The interrupt flag is restored so code higher up the stack still sees the
                    // interrupt.
                    Thread.currentThread().interrupt();
                }
            }
            source.trySetResult(result);
            return;
        }
        source.trySetException(e);
    }
}
