/*
 * A process-wide dispatcher that forwards disk IO posts, background posts and main-thread checks
 * to a delegate that can be replaced and starts as a DefaultTaskDispatcher. getInstance builds the
 * single instance lazily with double-checked locking. The static executor looks up the instance on
 * every execute, so it always uses the current delegate.
 */
package unnamed;

import java.util.concurrent.Executor;

public class TaskExecutorDelegate extends TaskDispatcher {
    /**
     * volatile lets a thread that reads a non-null instance outside the lock see it fully
     * constructed.
     */
    public static volatile TaskExecutorDelegate instance = null;
    public TaskDispatcher delegate;
    public TaskDispatcher defaultDelegate = new DefaultTaskDispatcher();
    public static final Executor executor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            TaskExecutorDelegate.getInstance().delegate.postToDiskIO(runnable);
        }
    };

    public TaskExecutorDelegate() {
        this.delegate = this.defaultDelegate;
    }

    public static TaskExecutorDelegate getInstance() {
        if (instance != null) {
            return instance;
        }
        // The second check inside the lock stops two racing threads from each creating an
        // instance.
        synchronized (TaskExecutorDelegate.class) {
            if (instance == null) {
                instance = new TaskExecutorDelegate();
            }
        }
        return instance;
    }

    @Override
    public void postToDiskIO(Runnable runnable) {
        this.delegate.postToDiskIO(runnable);
    }

    @Override
    public void postToBackground(Runnable runnable) {
        this.delegate.postToBackground(runnable);
    }

    @Override
    public boolean isMainThread() {
        return this.delegate.isMainThread();
    }
}
