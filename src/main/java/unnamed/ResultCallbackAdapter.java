/*
 * Reports the outcome of a future to owner.C.zzk: true on success, whatever the result holds, and
 * false on failure.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbub;
import com.google.android.gms.internal.ads.zzcsh;
import com.google.android.gms.internal.ads.zzfve;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ResultCallbackAdapter implements zzfve {

    public final zzcsh owner;

    @Override
    public final void zzb(@NullableDecl Object result) {
        zzbub value = (zzbub) result;
        owner.C.zzk(true);
    }

    public ResultCallbackAdapter(zzcsh owner) {
        this.owner = owner;
    }

    @Override
    public final void zza(Throwable th2) {
        owner.C.zzk(false);
    }
}
