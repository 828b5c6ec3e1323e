/*
 * Decides how a config fetch proceeds once a prior task finishes: answer from the cache, fail as
 * throttled, or fetch from the backend. When the prior task succeeded and the last fetch plus the
 * minimum interval is still ahead, it returns a ready response with status 2. Otherwise an active
 * backoff end time gives a throttled exception; with none, it waits for the installation id and
 * token and then fetches. The throttled and backend paths both go through the result continuation
 * on the handler's executor.
 */
package unnamed;

import android.text.format.DateUtils;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class ThrottledFetchContinuation implements Continuation {
    public final FetchHandler handler;
    public final long minimumFetchIntervalSeconds;

    public ThrottledFetchContinuation(FetchHandler handler, long j) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = j;
    }

    @Override
    public final Object then(Task task) {
        FetchHandler handler = this.handler;
        long j = this.minimumFetchIntervalSeconds;
        long currentTimeMillis = handler.clock.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        boolean z = false;
        boolean z2 = false;
        if (task.isSuccessful()) {
            FetchMetadata metadata = handler.metadata;
            long j2 = metadata.preferences.getLong("last_fetch_time_in_millis", -1);
            Date date2 = new Date(j2);
            // A fetch made within the minimum interval is answered from the cached values
            if (!date2.equals(FetchMetadata.noFetchDate)) {
                // With a 3600 second interval and a last fetch at 10:00, a call at 10:30 falls
                // before 11:00 and is answered from the cache.
                z = date.before(new Date(date2.getTime() + TimeUnit.SECONDS.toMillis(j)));
            }
            if (z) {
                return Tasks.forResult(new FetchHandler.FetchResponse(date, 2, null, null));
            }
        }
        // Also reached after a failed prior task, since only the success branch looks at the last
        // fetch time.
        Date date3 = handler.metadata.getBackoffMetadata().backoffEndTime;
        if (date.before(date3)) {
            z2 = true;
        }
        if (!z2) {
            // Dropping the date once backoff has passed lets the null check below choose the
            // backend fetch.
            date3 = null;
        }
        Task fetchTask;
        if (date3 != null) {
            // The message shows the wait that remains; 90000 ms left becomes 90 seconds and is
            // shown as 01:30, and the end time is attached to the exception.
            fetchTask = Tasks.forException(new FirebaseRemoteConfigFetchThrottledException(String.format("Fetch is throttled. Please wait before calling fetch again: %s", new Object[]{DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(date3.getTime() - date.getTime()))}), date3.getTime()));
        } else {
            Task<String> id = handler.installations.getId();
            // Passing false asks for the token without forcing a refresh.
            Task<InstallationToken> tokenTask = handler.installations.getToken(false);
            // whenAllComplete finishes even if one task fails, so the next step sees both
            // outcomes.
            fetchTask = Tasks.whenAllComplete(id, tokenTask).continueWithTask(handler.executor, new FetchFromBackendContinuation(handler, id, tokenTask, date));
        }
        return fetchTask.continueWithTask(handler.executor, new FetchResultContinuation(handler, date));
    }
}
