/*
 * Each callback stores or clears a result in the owner's B field while holding the owner's lock,
 * so updates to B from either method happen one at a time.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbax;
import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzdmj;
import com.google.android.gms.internal.ads.zzejl;
import com.google.android.gms.internal.ads.zzeyu;

public final class AdLoaderCallback implements zzejl
{
    public final zzeyu owner;
    
    @Override
    public final void zza() {
        synchronized (owner) {
            this.owner.B = null;
        }
    }
    
    @Override
    public final void zzb(Object o) {
        synchronized (owner) {
            final zzeyu owner = this.owner;
            // The cast throws ClassCastException for any argument that is not a zzdmj, and B is
            // assigned only after it succeeds.
            final zzdmj b = (zzdmj)o;
            owner.B = b;
            final zzbax zzde = zzbbf.zzde;
            if ((boolean)zzba.zzc().zzb(zzde)) {
                b.zzd().zza = this.owner.Z;
            }
            b.zzj();
        }
    }
    public AdLoaderCallback(final zzeyu owner) {
        this.owner = owner;
    }
}
