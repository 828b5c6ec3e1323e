/*
 * Callback for a submitted task that updates its scheduler under that scheduler's lock. On failure
 * it only clears scheduler.B. On success it also puts the task back at the front of scheduler.Z
 * and calls Code() when scheduler.C is 1.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfbz;
import com.google.android.gms.internal.ads.zzfca;
import com.google.android.gms.internal.ads.zzfve;

public final class SubmitCallback implements zzfve {
    public final zzfca scheduler;
    public final zzfbz task;

    public SubmitCallback(zzfca zzfca, zzfbz zzfbz) {
        this.scheduler = zzfca;
        this.task = zzfbz;
    }

    @Override // com.google.android.gms.internal.ads.zzfve
    public final void zza(Throwable th) {
        synchronized (this.scheduler) {
            this.scheduler.B = null;
        }
    }

    @Override // com.google.android.gms.internal.ads.zzfve
    public final void zzb(Object obj) {
        synchronized (this.scheduler) {
            zzfca zzfca = this.scheduler;
            zzfca.B = null;
            // addFirst puts this task ahead of anything already queued in Z.
            zzfca.Z.addFirst(this.task);
            if (this.scheduler.C == 1) {
                zzfca.Code();
            }
        }
    }
}
