/*
 * Cancels a scheduled future once a Play services task completes, whether it succeeded, failed or
 * was cancelled.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

public final class CancelFutureListener implements OnCompleteListener {
 public final ScheduledFuture future;

 public final void onComplete(Task task) {
   // Passing false lets a run already in progress finish uninterrupted.
   this.future.cancel(false);
 }

 public CancelFutureListener(ScheduledFuture future) {
  this.future = future;
 }

}
