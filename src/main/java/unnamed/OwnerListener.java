/*
 * zzejl callback that records its outcome in the owner's L field while holding the owner's lock.
 * zza() clears L. zzb() casts the result to zzddk, stores it in L and calls its zzj() under the
 * same lock.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzddk;
import com.google.android.gms.internal.ads.zzeje;
import com.google.android.gms.internal.ads.zzejl;

public final class OwnerListener implements zzejl {
    public final zzeje owner;

    public OwnerListener(zzeje owner) {
        this.owner = owner;
    }

    @Override
    public final void zza() {
        synchronized (this.owner) {
            this.owner.L = null;
        }
    }

    @Override
    public final void zzb(Object obj) {
        final zzddk ad = (zzddk) obj;
        synchronized (this.owner) {
            this.owner.L = ad;
            ad.zzj();
        }
    }
}
