/*
 * A completion callback that removes its stored future from zzbwk.Aux on failure and on success
 * alike, so the entry goes away either way.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbwk;
import com.google.android.gms.internal.ads.zzfve;
import com.google.android.gms.internal.ads.zzfvs;

public final class FutureRemovalCallback implements zzfve {
    public final zzfvs future;

    public FutureRemovalCallback(final zzfvs future) {
        this.future = future;
    }

    @Override
    public final void zza(Throwable error) {
        zzbwk.Aux.remove(this.future);
    }

    @Override
    public final void zzb(Object result) {
        // The result is cast to Void and otherwise ignored; any non-null non-Void value throws
        // ClassCastException.
        Void unused = (Void)result;
        zzbwk.Aux.remove(this.future);
    }
}
