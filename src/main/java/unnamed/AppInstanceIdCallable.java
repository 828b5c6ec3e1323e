/*
 * Defers a read from a FirebaseAnalytics instance: call() returns whatever zzh() on its Code field
 * yields, on whichever thread runs the callable.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final FirebaseAnalytics analytics;

    @Override
    public final Object call() throws Exception {
        return this.analytics.Code.zzh();
    }

    public AppInstanceIdCallable(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }
}
