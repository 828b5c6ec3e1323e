/*
 * Runs a TaskSupplier on whichever thread executes this Runnable and completes a
 * TaskCompletionSource with the outcome. A Task tied to that source gets the supplier's value or
 * its exception.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class TaskRunnable2 implements Runnable {
    public final TaskSupplier task;
    public final TaskCompletionSource taskSource;

    public TaskRunnable2(TaskSupplier taskSupplier, TaskCompletionSource taskCompletionSource) {
        this.task = taskSupplier;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        TaskSupplier taskSupplier = this.task;
        TaskCompletionSource taskCompletionSource = this.taskSource;
        Objects.requireNonNull(taskSupplier);
        try {
            // Any Exception from call, checked or unchecked, fails the task instead of escaping
            // run; Errors are not caught.
            taskCompletionSource.setResult(taskSupplier.call());
        } catch (Exception e) {
            taskCompletionSource.setException(e);
        }
    }
}
