/*
 * Runnable that handles one upload attempt for a TransportRuntime. It first queues an event store
 * cleanup, then checks the active network. Without a connection it hands off to
 * WaitForNetworkTask; with one it uploads directly. The completion runnable always runs last.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

public final class ConnectivityRetryTask implements Runnable {
    public final int attempt;
    public final TransportRuntime runtime;
    public final MediaPeriodHolder holder;
    public final Runnable completion;

    public ConnectivityRetryTask(TransportRuntime runtime, MediaPeriodHolder holder, int attempt, Runnable completion) {
        this.runtime = runtime;
        this.holder = holder;
        this.attempt = attempt;
        this.completion = completion;
    }

    @Override
    public final void run() {
        TransportRuntime transportRuntime;
        transportRuntime = this.runtime;
        MediaPeriodHolder mediaPeriodHolder = this.holder;
        int currentAttempt = this.attempt;
        Runnable runnable = this.completion;
        Objects.requireNonNull(transportRuntime);
        try {
            // The cleanup is queued on the executor before the connectivity check, so it is
            // requested even when the upload is deferred.
            transportRuntime.executor.execute(transportRuntime.eventStore::cleanUp);
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) transportRuntime.context.getSystemService("connectivity")).getActiveNetworkInfo();
            // A missing active network, where getActiveNetworkInfo returns null, counts as
            // disconnected.
            boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            if (!connected) {
                transportRuntime.executor.execute(new WaitForNetworkTask(transportRuntime, mediaPeriodHolder, currentAttempt));
            } else {
                transportRuntime.upload(mediaPeriodHolder, currentAttempt);
            }
        } catch (SynchronizationException e) {
            // Only a SynchronizationException leads to a retry, scheduled with the attempt number
            // plus one. Any other exception still runs the completion and then propagates.
            transportRuntime.retryPolicy.schedule(mediaPeriodHolder, currentAttempt + 1);
        } finally {
            runnable.run();
        }
    }
}
