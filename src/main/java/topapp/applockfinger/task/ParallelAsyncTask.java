/*
 * Runs a subclass's work on a shared thread pool and delivers its result and progress on the main
 * thread, in the manner of Android's AsyncTask. execute moves the status from PENDING to RUNNING,
 * calls onPreExecute on the calling thread, stores the params in the worker and submits the
 * FutureTask. The worker runs doInBackground at background priority and posts the result through a
 * main-looper handler. The handler calls finishTask, which picks onPostExecute or onCancelled and
 * marks the task FINISHED. If the future is cancelled before the worker starts, done posts a null
 * result instead, so the callbacks still run once.
 */
package topapp.applockfinger.task;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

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

public abstract class ParallelAsyncTask<Params, Progress, Result> {

    private static final int AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors();

    private static final int CORE_POOL_SIZE = AVAILABLE_PROCESSORS + 1;

    /**
     * With 4 processors the pool keeps 5 core threads and grows to at most 9.
     */
    private static final int MAXIMUM_POOL_SIZE = AVAILABLE_PROCESSORS * 2 + 1;

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {

        private final AtomicInteger counter = new AtomicInteger(1);

        public Thread newThread(Runnable runnable) {
            String taskName = "ParallelAsyncTask #" + counter.getAndIncrement();
            return new Thread(runnable, taskName);
        }
    };

    /**
     * Once the core threads are busy, up to 128 tasks wait here. Only when the queue is full does
     * the pool add threads up to the maximum. Beyond that, the default policy rejects the task
     * with RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> BLOCKING_QUEUE = new LinkedBlockingQueue<Runnable>(128);

    /**
     * Threads above the core size end after 1 second idle. The executor is shared by every task
     * run through execute(Params...).
     */
    private volatile static Executor executor = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE,
            1,
            TimeUnit.SECONDS,
            BLOCKING_QUEUE,
            THREAD_FACTORY);

    private static MainHandler mainHandler;

    /**
     * Creates a single handler on the main looper on first use, under the class lock so concurrent
     * first calls share one instance.
     */
    private static Handler getMainHandler() {
        synchronized (ParallelAsyncTask.class) {
            if (mainHandler == null) {
                mainHandler = new MainHandler();
            }
            return mainHandler;
        }
    }

    public enum TaskStatus {

        PENDING,

        RUNNING,

        FINISHED
    }

    public static class MainHandler extends Handler {

        public MainHandler() {
            super(Looper.getMainLooper());
        }

        @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
        @Override
        public void handleMessage(Message msg) {
            TaskResult result = (TaskResult) msg.obj;
            switch (msg.what) {

                // what 1 delivers the single result to finishTask; what 2 passes the whole data
                // array to onProgressUpdate.
                case 1:
                    result.task.finishTask(result.data[0]);
                    break;

                case 2:
                    result.task.onProgressUpdate(result.data);
                    break;

                default:
                    break;
            }
        }
    }

    public static class TaskResult<Data> {

        @SuppressWarnings("rawtypes")
        public final ParallelAsyncTask task;

        public final Data[] data;

        @SuppressWarnings("unchecked")
        public TaskResult(ParallelAsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    public static abstract class WorkerCallable<Params, Result> implements Callable<Result> {

        public Params[] params;
    }

    private final WorkerCallable<Params, Result> worker =
            new WorkerCallable<Params, Result>() {
                @Override
                public Result call() {

                    // Set before any work, so that done, which runs after call returns, sees it
                    // and does not post a second result.
                    taskInvoked.set(true);

                    android.os.Process.setThreadPriority(
                            android.os.Process.THREAD_PRIORITY_BACKGROUND);

                    Result result = doInBackground(params);
                    // Sends any binder commands still queued on this pool thread before the thread
                    // goes back to the pool.
                    Binder.flushPendingCommands();
                    return postResult(result);
                }
            };

    private final FutureTask<Result> future =
            new FutureTask<Result>(worker) {

                @Override
                public void done() {

                    try {
                        // For a normal run, get returns the value the worker already posted, and
                        // setResultIfNotInvoked skips it because taskInvoked is true.
                        setResultIfNotInvoked(get());
                    } catch (InterruptedException e) {
                        Log.w("ParallelAsyncTask", e);
                    } catch (ExecutionException e) {
                        // An exception thrown by doInBackground surfaces here and is rethrown on
                        // the pool thread with its original cause.
                        throw new RuntimeException("An error occurred while executing doInBackground()",
                                e.getCause());
                    } catch (CancellationException e) {

                        setResultIfNotInvoked(null);
                    }
                }
            };

    public void setResultIfNotInvoked(Result result) {

        if (!taskInvoked.get()) {
            postResult(result);
        }
    }

    public Result postResult(Result result) {

        @SuppressWarnings("unchecked")
        Message message = getMainHandler().obtainMessage(1,
                new TaskResult<Result>(this, result));
        message.sendToTarget();
        return result;
    }

    public void finishTask(Result result) {

        // Reads this class's own flag, which cancel sets even when future.cancel returns false, so
        // a task cancelled after doInBackground returned still goes to onCancelled.
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        status = TaskStatus.FINISHED;
    }

    private volatile TaskStatus status = TaskStatus.PENDING;

    public final TaskStatus getStatus() {
        return status;
    }

    public ParallelAsyncTask() {
    }

    public final ParallelAsyncTask<Params, Progress, Result> execute(Params... params) {
        return execute(executor, params);
    }

    public final ParallelAsyncTask<Params, Progress, Result> execute(
            Executor exec, Params... params) {

        // A task instance runs only once: RUNNING and FINISHED both throw, so each run needs a new
        // instance.
        if (status != TaskStatus.PENDING) {
            switch (status) {

                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
                default:
                    break;
            }
        }

        status = TaskStatus.RUNNING;

        // onPreExecute runs on the thread that called execute, before the work is queued.
        onPreExecute();

        // params must be stored before exec.execute, so that the worker reads them when call
        // starts on the pool thread.
        worker.params = params;

        exec.execute(future);

        return this;
    }

    private final AtomicBoolean cancelled = new AtomicBoolean();

    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled.set(true);
        // When mayInterruptIfRunning is true, FutureTask interrupts the worker thread if
        // doInBackground is already running.
        return future.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    @SuppressWarnings("EmptyMethod")
    public void onPreExecute() {
    }

    @SuppressWarnings("EmptyMethod")
    public void onProgressUpdate(Progress... values) {
    }

    @SuppressWarnings({"EmptyMethod", "UnusedDeclaration"})
    public void onPostExecute(Result result) {
    }

    public abstract Result doInBackground(Params... params);

    /**
     * The default hands off to the no-argument onCancelled, so a subclass can override either
     * form.
     */
    @SuppressWarnings({"EmptyMethod", "UnusedDeclaration"})
    public void onCancelled(Result result) {
        onCancelled();
    }

    @SuppressWarnings("EmptyMethod")
    public void onCancelled() {
    }

    public final AtomicBoolean taskInvoked = new AtomicBoolean();

}
