/*
 * Reports and records usage heartbeats for a context, with storage work run on the given executor.
 * getHeartbeats and sendHeartbeatIfNeeded return already-completed tasks when
 * ContextHelper.Checks.isAvailable rejects the context; sending also does this when no publishers
 * are registered. Otherwise they submit a HeartbeatEncoder or a HeartbeatStoreTask, each built
 * with this controller, to the executor. getType checks and updates the stored global heartbeat
 * date while holding the storage object's lock.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

public class HeartbeatController implements HeartbeatReporter, HeartbeatInfo {
    public final Context context;
    public final ResultHolder<HeartbeatSource> heartbeatFactory;
    public final ResultHolder<HeartbeatStorage> storageProvider;
    public final Set<HeartbeatPublisher> publishers;
    public final Executor executor;

    public HeartbeatController(final Context context, final String s, final Set<HeartbeatPublisher> set, final ResultHolder<HeartbeatSource> heartbeatFactory, final Executor executor) {
        // The provider lambda builds a new HeartbeatStorage from the context and s each time it
        // runs.
        this.storageProvider = () -> new HeartbeatStorage(context, s);
        this.publishers = set;
        this.executor = executor;
        this.heartbeatFactory = heartbeatFactory;
        this.context = context;
    }

    @Override
    public Task<String> getHeartbeats() {
        if (!ContextHelper.Checks.isAvailable(this.context)) {
            return Tasks.forResult("");
        }
        return Tasks.call(this.executor, new HeartbeatEncoder(this));
    }

    public Task<Void> sendHeartbeatIfNeeded() {
        if (this.publishers.size() <= 0) {
            return Tasks.forResult(null);
        }
        if (!ContextHelper.Checks.isAvailable(this.context)) {
            return Tasks.forResult(null);
        }
        return Tasks.call(this.executor, new HeartbeatStoreTask(this));
    }

    @Override
    public synchronized HeartbeatInfo.Type getType(final String s) {
        final long currentTimeMillis = System.currentTimeMillis();
        final HeartbeatStorage storage = this.storageProvider.get();
        boolean shouldSend;
        synchronized (storage) {
            // Decides from the "fire-global" key and the current time whether to report GLOBAL.
            shouldSend = storage.shouldSend("fire-global", currentTimeMillis);
        }
        if (shouldSend) {
            synchronized (storage) {
                String date = storage.formatDate(System.currentTimeMillis());
                // commit writes synchronously, so "last-used-date" is saved before GLOBAL is
                // returned; the date comes from a second clock read, not from currentTimeMillis
                // above.
                storage.preferences.edit().putString("last-used-date", date).commit();
                storage.recordDate(date);
            }
            return HeartbeatInfo.Type.GLOBAL;
        }
        return HeartbeatInfo.Type.NONE;
    }

}
