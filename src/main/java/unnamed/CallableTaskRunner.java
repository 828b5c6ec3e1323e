/*
 * Runs a callable that returns a Task and mirrors that task's outcome into the held
 * TaskCompletionSource: success becomes its result and failure its exception.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public class CallableTaskRunner implements Runnable {
   public final Callable callable;
   public final TaskCompletionSource taskCompletionSource;

   public CallableTaskRunner(Callable callable, TaskCompletionSource taskCompletionSource) {
      this.callable = callable;
      this.taskCompletionSource = taskCompletionSource;
   }

   @Override
   @SuppressLint({"TaskMainThread"})
   public void run() {
      try {
         ((Task)this.callable.call()).continueWith(new Continuation() {
            @Override
            public Object then(Task task) throws Exception {
               if (task.isSuccessful()) {
                  CallableTaskRunner.this.taskCompletionSource.setResult(task.getResult());
               } else {
                  CallableTaskRunner.this.taskCompletionSource.setException(task.getException());
               }

               return null;
            }
         });
      } catch (Exception e) {
         // This catches exceptions thrown by call() itself and by the cast, such as a null or
         // non-Task result, and fails the source with them.
         this.taskCompletionSource.setException(e);
      }

   }
}
