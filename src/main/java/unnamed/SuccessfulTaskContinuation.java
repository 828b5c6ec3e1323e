package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * A {@link SuccessContinuation} that ignores its input and maps it to a successful {@code true}
 * {@link Task}.
 */
public class SuccessfulTaskContinuation implements SuccessContinuation<Void, Boolean> {
  public SuccessfulTaskContinuation(Dependency dependency) {}

  @Override
  public Task<Boolean> then(Void ignored) throws Exception {
    // A failed earlier task never reaches this point, so its failure carries through; every
    // success becomes true.
    return Tasks.forResult(true);
  }
}
