/*
 * Continuation that, once a task finishes, drops the task's key from the registry's task map and
 * returns the same task as its result.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TaskCleanupContinuation implements Continuation {
    public final TaskRegistry registry;
    public final String key;

    public TaskCleanupContinuation(TaskRegistry registry, String key) {
        this.registry = registry;
        this.key = key;
    }

    @Override
    public final Object then(Task task) {
        TaskRegistry registry = this.registry;
        String key = this.key;
        // Locks on the registry so the removal is serialized with other code that synchronizes on
        // it.
        synchronized (registry) {
            registry.tasks.remove(key);

            return task;
        }
    }
}
