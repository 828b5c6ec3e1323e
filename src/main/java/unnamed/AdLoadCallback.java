/*
 * Reports a load outcome to the zzeyo loader it wraps, always while holding the loader's monitor:
 * zza clears the loader's D field, and zzb stores the loaded zzdmj there and then calls zzj on it.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbax;
import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzdmj;
import com.google.android.gms.internal.ads.zzejl;
import com.google.android.gms.internal.ads.zzeyo;

public final class AdLoadCallback implements zzejl {
    public final zzeyo loader;

    public final void zza() {
        synchronized (this.loader) {
            this.loader.D = null;
        }
    }

    public final void zzb(Object obj) {
        synchronized (this.loader) {
            // obj must be a zzdmj, or the cast throws ClassCastException before anything else
            // runs.
            this.loader.D = (zzdmj) obj;
            zzbax zzde = zzbbf.zzde;
            // B is copied only when the Boolean read for zzde is true.
            if (((Boolean) zzba.zzc().zzb(zzde)).booleanValue()) {
                ((zzdmj) obj).zzd().zza = this.loader.B;
            }
            this.loader.D.zzj();
        }
    }

    public AdLoadCallback(zzeyo zzeyo) {
        this.loader = zzeyo;
    }
}
