/*
 * Declares two timed operations: resuming a continuation, and running a task that returns a
 * disposable handle.
 */
package unnamed;

public interface DelayScheduler {
    void scheduleResume(long timeMillis, CancellableContinuation<? super Unit> continuation);

    DisposableHandle scheduleTask(long timeMillis, Runnable block, CoroutineContext context);
}
