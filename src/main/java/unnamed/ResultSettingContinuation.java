/*
 * Success continuation that takes the prior task's Void result and returns an already completed
 * task holding the stored CacheEntry. When cacheResult is true, it also stores such a completed
 * task in the holder's pendingTask before returning.
 */
package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Objects;

public final class ResultSettingContinuation implements SuccessContinuation {
    public final TaskHolder holder;
    public final boolean cacheResult;
    public final CacheEntry entry;

    @Override
    public final Task then(Object result) {
        TaskHolder taskHolder = this.holder;
        boolean cache = this.cacheResult;
        CacheEntry value = this.entry;
        Void ignored = (Void) result;
        // A null holder throws NullPointerException here, before any caching is attempted.
        Objects.requireNonNull(taskHolder);
        if (cache) {
            // The write happens while the holder's own monitor is held, so it is ordered with any
            // other code that synchronizes on the same holder.
            synchronized (taskHolder) {
                taskHolder.pendingTask = Tasks.forResult(value);
            }
        }
        return Tasks.forResult(value);
    }

    public ResultSettingContinuation(TaskHolder holder, boolean cacheResult, CacheEntry entry) {
        this.holder = holder;
        this.cacheResult = cacheResult;
        this.entry = entry;
    }
}
