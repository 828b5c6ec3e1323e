/*
 * A continuation that copies a finished task's outcome into a TaskCompletionSource: the result on
 * success, otherwise its exception. The try-set calls leave an already completed source unchanged,
 * and the continuation itself always returns null.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class TaskResultForwarder implements Continuation {
   public final TaskCompletionSource completionSource;

   public TaskResultForwarder(TaskCompletionSource completionSource) {
      this.completionSource = completionSource;
   }

   @Override
   public final Object then(Task task) {
      TaskCompletionSource source = this.completionSource;
      if (task.isSuccessful()) {
         source.trySetResult(task.getResult());
      } else {
         Exception exception = task.getException();
         // A task that failed carries an exception, but a cancelled task has none, so
         // requireNonNull throws in that case.
         Objects.requireNonNull(exception);
         source.trySetException(exception);
      }

      return null;
   }
}
