/*
 * Passes the completion of a Task to the listener by calling onDone, whether the task succeeded,
 * failed or was cancelled.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteHandler implements OnCompleteListener {
    public final TaskCallbacks.Listener callback;

    @Override
    public final void onComplete(Task task) {
        this.callback.onDone();
    }

    public TaskCompleteHandler(TaskCallbacks.Listener callback) {
        this.callback = callback;
    }
}
