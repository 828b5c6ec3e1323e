/*
 * Runnable that asks a Request2's callback to continue it, unless the request has already been
 * released.
 */
package unnamed;

import java.util.Objects;

public final class TaskRunnable implements Runnable {
    public final Request2 task;

    public final void run() {
        Request2 task2 = this.task;
        if (!task2.released) {
            Listenable.Callback callback = task2.callback;
            // A missing callback on an unreleased request throws NullPointerException here.
            Objects.requireNonNull(callback);
            callback.onContinueRequested(task2);
        }
    }

    public TaskRunnable(Request2 task2) {
        this.task = task2;
    }
}
