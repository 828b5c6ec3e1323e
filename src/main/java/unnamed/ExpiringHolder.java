/*
 * Pairs a value with a clock and a deadline set to that clock's current elapsed realtime plus the
 * given lifetime.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzfvs;

public final class ExpiringHolder {

    public final zzfvs value;
    public final Clock clock;
    public final long deadline;

    public ExpiringHolder(zzfvs value, long lifetimeMillis, Clock clock) {
        this.value = value;
        this.clock = clock;
        // Example: elapsed realtime 10000 and lifetime 3000 give a deadline of 13000.
        deadline = clock.elapsedRealtime() + lifetimeMillis;
    }
}
