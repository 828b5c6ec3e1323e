/*
 * Stores a lookup result into a shared AtomicReference while holding its monitor, so a thread
 * waiting on that reference can pick it up.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzdu;
import com.google.android.gms.measurement.internal.zzhx;

import java.util.concurrent.atomic.AtomicReference;

public final class SyncResultRunnable implements Runnable {
    public final AtomicReference resultRef;
    public final zzhx measurement;

    @Override public final void run() {
        synchronized (resultRef) {
            try {
                resultRef.set(measurement.zzt.zzf().zzs(measurement.zzt.zzh().zzl(), zzdu.zzJ));
            } finally {
                // notify sits in finally so one waiter still wakes when the lookup throws.
                resultRef.notify();
            }
        }
    }

    public SyncResultRunnable(zzhx measurement, AtomicReference resultRef) {
        this.measurement = measurement;
        this.resultRef = resultRef;
    }
}
