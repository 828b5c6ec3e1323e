/*
 * On success, passes the loaded zzcew to owner.F.zzS, calls owner.zzt with "Google" and true, then
 * sends TRUE to owner.NUl.zzd.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcew;
import com.google.android.gms.internal.ads.zzdgs;
import com.google.android.gms.internal.ads.zzfve;

public final class ConfigLoadCallback implements zzfve {
    public final zzdgs owner;

    public ConfigLoadCallback(zzdgs owner) {
        this.owner = owner;
    }

    @Override
    public final void zzb(Object result) {
        zzcew config = (zzcew) result;
        owner.F.zzS(config);
        owner.zzt("Google", true);
        owner.NUl.zzd(Boolean.TRUE);
    }

    /**
     * Failures are dropped, so the owner gets no signal on error.
     */
    @Override
    public final void zza(Throwable e) {
    }
}
