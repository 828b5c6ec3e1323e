/*
 * Runnable that, when run, passes the shared reference and the flag to zzx on the object reached
 * through the service's zzt chain.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhx;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceResultRunnable implements Runnable {
    public final zzhx service;
    /**
     * Passed on as is, so the caller and the callee hold the same reference object.
     */
    public final AtomicReference reference;
    public final boolean flag;

    public ServiceResultRunnable(zzhx service, AtomicReference atomicReference, boolean z) {
        this.service = service;
        this.reference = atomicReference;
        this.flag = z;
    }

    @Override
    public final void run() {
        this.service.zzt.zzt().zzx(this.reference, this.flag);
    }
}
