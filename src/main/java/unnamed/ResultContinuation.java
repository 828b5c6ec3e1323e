/*
 * Success continuation that ignores the prior result and returns a completed task holding the
 * stored result. The cast to PriorResult still throws ClassCastException for any other input type.
 */
package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ResultContinuation implements SuccessContinuation {

    public final TaskResults.Result result;

    @Override
    public final Task then(Object object) {
        TaskResults.Result value = result;
        PriorResult prior = (PriorResult) object;
        return Tasks
                .forResult(value);
    }

    public ResultContinuation(TaskResults.Result result) {
        this.result = result;
    }
}
