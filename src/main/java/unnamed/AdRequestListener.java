/*
 * Reacts to a zzats event whose zzj is true. It records this listener's adUnitId as true in
 * adManager.Nul, then calls adManager.zzA with AUX's zzf(), zzl() and zzm() plus true. The flag
 * zzbbf.zzbC, read through zzba.zzc(), picks the path. When the flag is true, the work runs under
 * this listener's lock and stops if AUX is null; when it is false, the work runs without the lock
 * or that test.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzats;
import com.google.android.gms.internal.ads.zzatt;
import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzdgs;

public final class AdRequestListener implements zzatt {
    public final zzdgs adManager;
    public final String adUnitId;

    public AdRequestListener(final zzdgs adManager, final String adUnitId) {
        super();
        this.adManager = adManager;
        this.adUnitId = adUnitId;
    }

    public final void zzc(final zzats events) {
        if ((Boolean) zzba.zzc().zzb(zzbbf.zzbC)) {
            synchronized (this) {
                // Events with zzj false are ignored on both paths.
                if (events.zzj) {
                    if (this.adManager.AUX == null) {
                        return;
                    }
                    this.adManager.Nul.put(this.adUnitId, true);
                    zzdgs adManager = this.adManager;
                    adManager.zzA(adManager.AUX.zzf(), this.adManager.AUX.zzl(), this.adManager.AUX.zzm(), true);
                }
                // Returns even when zzj was false, so the unlocked branch below runs only while
                // the flag is off.
                return;
            }
        }
        if (events.zzj) {
            this.adManager.Nul.put(this.adUnitId, true);
            zzdgs adManager = this.adManager;
            adManager.zzA(adManager.AUX.zzf(), this.adManager.AUX.zzl(), this.adManager.AUX.zzm(), true);
        }
    }
}
