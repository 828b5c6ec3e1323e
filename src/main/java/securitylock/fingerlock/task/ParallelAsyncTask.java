/*
 * Runs a subclass's doInBackground on a shared, bounded thread pool and delivers the result to the
 * main thread, in the style of the platform AsyncTask. execute moves the status from PENDING to
 * RUNNING, calls onPreExecute on the caller's thread, and submits a FutureTask that wraps a
 * WorkerCallable. The worker posts its result through a main-looper handler created on first use.
 * That handler calls onPostExecute or onCancelled and then sets FINISHED. The future's done hook
 * posts a null result when the task was cancelled before the worker started.
 */
package securitylock.fingerlock.task;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringUtils;

/**
 * AsyncTask-like task that runs its work on a shared thread pool.
 */
public abstract class ParallelAsyncTask<Params, Progress, Result> {
    private static final int AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = AVAILABLE_PROCESSORS + 1;
    /**
     * Example: on 4 processors the pool keeps 5 core threads and can grow to 9. Idle threads above
     * the core count time out after one second.
     */
    private static final int MAXIMUM_POOL_SIZE = AVAILABLE_PROCESSORS * 2 + 1;
    private static final ThreadFactory THREAD_FACTORY;
    private static final BlockingQueue<Runnable> BLOCKING_QUEUE;

    static {
        THREAD_FACTORY = new ThreadFactory() {
            public final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                String threadName = StringUtils.newBuilder("ParallelAsyncTask #")
                        .append(this.threadNumber.getAndIncrement()).toString();

                return new Thread(runnable, threadName);
            }
        };
        // At most 128 tasks can wait. Extra threads beyond the core count are only created once
        // the queue is full, and a submission past both limits makes execute throw
        // RejectedExecutionException.
        BLOCKING_QUEUE = new LinkedBlockingQueue<>(128);
    }

    /**
     * Shared by every instance of every subclass that calls execute without passing an executor.
     */
    private static volatile Executor executor = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE, 1, TimeUnit.SECONDS, BLOCKING_QUEUE, THREAD_FACTORY);

    /**
     * Set once the worker has started running.
     */
    public final AtomicBoolean taskInvoked;
    private final WorkerCallable<Params, Result> worker;
    private final FutureTask<Result> future;
    private final AtomicBoolean cancelled;
    private volatile Status2 status;
    /**
     * Created on first use under the class lock in getMainHandler, then shared by all tasks.
     */
    private static InternalHandler sHandler;

    /**
     * Get main event handler.
     */
    private static Handler getMainHandler() {
        synchronized (ParallelAsyncTask.class) {
            if (sHandler == null) sHandler = new InternalHandler();
            return sHandler;
        }
    }

    /**
     * Runs on a pool thread at background priority; its return value is posted to the main thread.
     */
    public abstract Result doInBackground(Params... params);

    @SafeVarargs
    public final void onProgressUpdate(Progress... values) {
    }

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    public void onCancelled() {
    }


    /**
     * Run this task.
     */
    @SafeVarargs
    public final ParallelAsyncTask<Params, Progress, Result> execute(Params... params) {
        return this.execute(executor, params);
    }

    /**
     * Run this task on executor.
     */
    @SafeVarargs
    public final ParallelAsyncTask<Params, Progress, Result> execute(Executor executor, Params... params) {
        // The cases rely on RUNNING having ordinal 1 and FINISHED ordinal 2, so reordering Status2
        // changes which error is thrown. Any second execute throws.
        if (status != Status2.PENDING) {
            switch (status.ordinal()) {
                case 1:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");

                case 2:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");

                default:
                    break;
            }
        }
        this.status = Status2.RUNNING;
        // onPreExecute runs on the calling thread before the work is queued. The params are stored
        // on the worker before submission, so call sees them.
        this.onPreExecute();
        this.worker.params = params;
        executor.execute(future);
        return this;
    }

    /**
     * Posts the result only when the worker never ran, e.g. after an early cancel.
     */
    public void finish(Result result) {
        // taskInvoked is set at the start of call, so a worker that ran posts its own result and
        // this path stays silent, avoiding a second delivery.
        if (!this.taskInvoked.get()) {
            this.postResult(result);
        }

    }

    public Result postResult(Result result) {
        // Message code 1 is the one InternalHandler routes to finishResult; the result travels as
        // a one-element data array.
        final Message message = getMainHandler().obtainMessage(1, new ParallelAsyncTask.AsyncTaskResult<>(this, result));
        message.sendToTarget();
        return result;
    }

    public void finishResult(Result result) {
        // Cancellation is checked at delivery time on the main thread, so a cancel that comes
        // after doInBackground has returned still routes to onCancelled.
        if (isCancelled()) {
            this.onCancelled(result);
        } else {
            this.onPostExecute(result);
        }
        this.status = Status2.FINISHED;
    }

    public final Status2 getStatus() {
        return this.status;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set before the future is cancelled, so finishResult sees it even when the
        // worker has already finished.
        cancelled.set(true);
        return this.future.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return this.cancelled.get();
    }

    public void onCancelled(Result result) {
        this.onCancelled();
    }

    public ParallelAsyncTask() {
        this.taskInvoked = new AtomicBoolean();
        this.worker = new WorkerCallable<Params, Result>() {
            @Override
            public Result call() {
                ParallelAsyncTask.this.taskInvoked.set(true);
                // Background priority keeps pool threads from competing with the main thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                Result result = ParallelAsyncTask.this.doInBackground(params);
                // Flushes binder commands this thread has queued, so they are not held while the
                // pool thread waits for its next task.
                Binder.flushPendingCommands();
                return ParallelAsyncTask.this.postResult(result);
            }
        };
        this.future = new FutureTask<Result>(this.worker) {
            @Override
            public void done() {
                try {
                    ParallelAsyncTask.this.finish(get());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    // An exception from doInBackground is rethrown on the pool thread, and no
                    // completion callback is posted for the task.
                    throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
                } catch (CancellationException e) {
                    // A cancelled future yields a null result, which finish posts only if the
                    // worker never started.
                    ParallelAsyncTask.this.finish((Result) null);
                }

            }
        };
        cancelled = new AtomicBoolean();
        this.status = Status2.PENDING;
    }

    public enum Status2 {
        PENDING,
        RUNNING,
        FINISHED
    }

    public abstract static class WorkerCallable<P, Result> implements Callable<Result> {
        public P[] params;

    }

    public static class AsyncTaskResult<Data> {
        public final ParallelAsyncTask task;
        public final Data[] data;

        @SafeVarargs
        public AsyncTaskResult(ParallelAsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    public static class InternalHandler extends Handler {

        public InternalHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message message) {
            ParallelAsyncTask.AsyncTaskResult result = (ParallelAsyncTask.AsyncTaskResult) message.obj;
            switch (message.what) {
                case 1:
                    // Code 1 delivers data[0] as the result; code 2 passes the whole array to
                    // onProgressUpdate as progress values.
                    result.task.finishResult(result.data[0]);
                    break;
                case 2:
                    result.task.onProgressUpdate(result.data);
            }
        }
    }
}
