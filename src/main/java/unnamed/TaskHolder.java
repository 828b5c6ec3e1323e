/*
 * Loads and saves a CachedConfig through a ConfigStore on a given executor, using Play services
 * Tasks. ensureLoaded keeps one shared load task and starts a new one only when there is none yet
 * or the last one did not succeed. fetchConfig saves a config and then chains a continuation.
 * awaitResult turns any Task into a blocking call by waiting on a latch that success, failure and
 * cancel listeners all release.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TaskHolder {
    public static final Map<String, TaskHolder> instances = new HashMap<>();
    /**
     * Runs each listener on the thread that completes the task, so no extra thread is needed to
     * release the latch.
     */
    public static final Executor DIRECT_EXECUTOR = Runnable::run;
    public final Executor executor;
    public final ConfigStore store;
    public Task<CachedConfig> pendingTask;

    public TaskHolder(Executor executor, ConfigStore store) {
        this.executor = executor;
        this.store = store;
        this.pendingTask = null;
    }

    // blocks until the task completes or the timeout elapses
    public static <TResult> TResult awaitResult(Task<TResult> task, long timeout, TimeUnit timeUnit) throws ExecutionException, InterruptedException, TimeoutException {
        AwaitListener<TResult> awaitListener = new AwaitListener<>();
        Executor executor = DIRECT_EXECUTOR;
        task.addOnSuccessListener(executor, awaitListener);
        task.addOnFailureListener(executor, awaitListener);
        task.addOnCanceledListener(executor, awaitListener);
        // The await returns true only if a listener fired before the timeout. For example, a task
        // that fails after 2 seconds with a 5 second timeout reaches this point, isSuccessful is
        // false, and its exception is wrapped in ExecutionException.
        if (awaitListener.latch.await(timeout, timeUnit)) {
            if (task.isSuccessful()) {
                return task.getResult();
            }
            throw new ExecutionException(task.getException());
        }
        throw new TimeoutException("Task await timed out.");
    }

    public Task<CachedConfig> fetchConfig(CachedConfig config) {
        // The save runs on the executor. The continuation runs only if the save succeeds; if the
        // save fails, the returned task fails with the same exception.
        return Tasks.call(this.executor, new SaveConfigCallable(this, config)).onSuccessTask(this.executor, new ResultSettingContinuation(this, true, config));
    }

    /**
     * synchronized, so concurrent callers share one load instead of each starting their own.
     */
    public synchronized Task<CachedConfig> ensureLoaded() {
        Task<CachedConfig> task = this.pendingTask;
        // A task that is still running or has succeeded is reused. Only null, or a completed task
        // that failed or was cancelled, starts a new load.
        if (task == null || task.isComplete() && !this.pendingTask.isSuccessful()) {
            Executor executor = this.executor;
            ConfigStore configStore = this.store;
            Objects.requireNonNull(configStore);
            Callable<CachedConfig> callable = new LoadConfigCallable(configStore);
            this.pendingTask = Tasks.call(executor, callable);
        }
        return this.pendingTask;
    }

    /**
     * The latch starts at 1, so the first completion event of any kind releases the waiting
     * thread.
     */
    public static class AwaitListener<TResult>
    implements OnSuccessListener<TResult>,
    OnFailureListener,
    OnCanceledListener {
        public final CountDownLatch latch;

        private AwaitListener() {
            this.latch = new CountDownLatch(1);
        }

        @Override
        public void onCanceled() {
            this.latch.countDown();
        }

        @Override
        public void onFailure(Exception exception) {
            this.latch.countDown();
        }

        @Override
        public void onSuccess(TResult result) {
            this.latch.countDown();
        }
    }
}
