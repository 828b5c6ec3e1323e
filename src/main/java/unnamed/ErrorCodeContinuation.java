/*
 * Shared stateless continuation that ignores the finished task and always yields the integer 403.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ErrorCodeContinuation implements Continuation {

    public static final ErrorCodeContinuation INSTANCE = new ErrorCodeContinuation();

    @Override
    public final Object then(Task task) {
        Object ignored = ResultConstants.DEFAULT;
        return 403;
    }
}
