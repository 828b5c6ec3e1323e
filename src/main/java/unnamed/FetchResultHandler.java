/*
 * Records the outcome of a remote config fetch in shared preferences, each edit made under the
 * metadata lock. Success stores status -1 and the fetch time. A throttled failure stores status 2,
 * and any other exception stores status 1. The task is always returned unchanged, so the chain
 * after this step sees the same result.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import java.util.Date;
import java.util.Objects;

public final class FetchResultHandler implements Continuation {
    public final RemoteConfigFetcher config;
    public final Date fetchTime;

    @Override
    public final Object then(Task task) {
        Date date = this.fetchTime;
        RemoteConfigFetcher fetcher = this.config;
        Objects.requireNonNull(fetcher);
        if (task.isSuccessful()) {
            FetchMetadataStore metadata = fetcher.metadata;
            synchronized (metadata.lock) {
                // The write happens under metadata.lock so it cannot interleave with other edits
                // to the same metadata; apply() writes to disk asynchronously.
                metadata.preferences.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task with no exception leaves the stored status untouched.
            if (exception == null) {
                return task;
            }
            if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                FetchMetadataStore metadata = fetcher.metadata;
                synchronized (metadata.lock) {
                    metadata.preferences.edit().putInt("last_fetch_status", 2).apply();
                }
            } else {
                FetchMetadataStore metadata = fetcher.metadata;
                synchronized (metadata.lock) {
                    metadata.preferences.edit().putInt("last_fetch_status", 1).apply();
                }
            }
        }
        return task;
    }

    public FetchResultHandler(RemoteConfigFetcher fetcher, Date date) {
        this.config = fetcher;
        this.fetchTime = date;
    }
}
