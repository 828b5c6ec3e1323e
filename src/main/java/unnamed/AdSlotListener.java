/*
 * Keeps the owning slot's field D in step with the load callbacks, always while holding the slot's
 * monitor. A failure clears D. A success calls zzb on the ad held before, stores the new ad, then
 * calls zzj on it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcoy;
import com.google.android.gms.internal.ads.zzcra;
import com.google.android.gms.internal.ads.zzeic;
import com.google.android.gms.internal.ads.zzejl;

public final class AdSlotListener implements zzejl {
    public final zzeic owner;

    public AdSlotListener(zzeic slot) {
        this.owner = slot;
    }

    @Override
    public final void zza() {
        synchronized (this.owner) {
            zzeic slot = this.owner;
            slot.D = null;
        }
    }

    @Override
    public final void zzb(Object obj) {
        zzcoy ad = (zzcoy) obj;
        // Locking on the shared slot keeps the read of the old ad and the write of the new one
        // together, so two callbacks cannot interleave.
        synchronized (this.owner) {
            zzcra previous = this.owner.D;
            if (previous != null) {
                previous.zzb();
            }
            zzeic slot = this.owner;
            slot.D = ad;
            ad.zzj();
        }
    }
}
