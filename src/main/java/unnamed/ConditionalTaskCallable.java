/*
 * Callable that, when built with enabled true, queues a ControllerTask for the given controller
 * and settings on the controller's own executor, and returns null in both cases.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class ConditionalTaskCallable implements Callable
{
    public final ReportController client;
    public final ReportSettings listener;
    public final boolean enabled;

    public ConditionalTaskCallable(final boolean enabled, final ReportController client, final ReportSettings listener) {
        this.enabled = enabled;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        if (this.enabled) {
            final ReportController controller = this.client;
            final ReportSettings settings = this.listener;
            final Executor executor = controller.executor;
            final ControllerTask task = new ControllerTask(controller, settings);
            final ExecutorService service = TaskExecutors.SHARED;
            final TaskCompletionSource source = new TaskCompletionSource<>();
            // The task runs on the controller's executor inside a CallableToTaskRunnable that
            // holds the completion source; getTask does not block, so call() returns as soon as
            // the work is queued.
            executor.execute(new CallableToTaskRunnable(task, source));
            source.getTask();
        }
        return null;
    }
}
