package unnamed;

import com.google.android.gms.measurement.internal.zzhx;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that forwards its stored arguments to zzz. The result arrives through resultRef, not a
 * return value.
 */
public final class ConditionalFetchTask implements Runnable {
    public final zzhx service;
    public final AtomicReference resultRef;
    public final String appId;
    public final String origin;
    public final boolean enabled;

    @Override
    public final void run() {
        // The second argument is always null here; the other values come from construction.
        this.service.zzt.zzt().zzz(this.resultRef, null, this.appId, this.origin, this.enabled);
    }

    public ConditionalFetchTask(zzhx service, AtomicReference resultRef, String appId, String origin, boolean enabled) {
        this.service = service;
        this.resultRef = resultRef;
        this.appId = appId;
        this.origin = origin;
        this.enabled = enabled;
    }
}
