/*
 * zzfve callback that ignores failures and, on success, casts the delivered object to zzcew and
 * calls its zzT with the stored zzeyx and zzeza.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcew;
import com.google.android.gms.internal.ads.zzeyx;
import com.google.android.gms.internal.ads.zzeza;
import com.google.android.gms.internal.ads.zzfve;

public final class ResultForwarder implements zzfve {
    public final zzeyx result;
    public final zzeza listener;

    public ResultForwarder(zzeyx result, zzeza listener) {
        this.result = result;
        this.listener = listener;
    }

    @Override
    public final void zza(Throwable t) {
        //no-op
    }

    @Override
    public final void zzb(Object o) {
        ((zzcew) o).zzT(result, listener);
    }

}
