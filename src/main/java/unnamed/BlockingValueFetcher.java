/*
 * Runnable that stores a zzo lookup result in a shared AtomicReference; a waiting thread must wait
 * on that same reference, because run locks it and notifies through it.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzdu;
import com.google.android.gms.measurement.internal.zzhx;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stores a looked-up value in the reference and notifies the thread waiting on it.
 */
public final class BlockingValueFetcher implements Runnable {
    public final zzhx appService;
    public final AtomicReference result;

    public BlockingValueFetcher(zzhx appService, AtomicReference result) {
        this.appService = appService;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                this.result.set(this.appService.zzt.zzf().zzo(
                        this.appService.zzt.zzh().zzl(), zzdu.zzK));
            } finally {
                // In finally, so a waiting thread wakes even if the lookup throws; in that case
                // the reference keeps whatever value it held before.
                this.result.notify();
            }
        }
    }
}
