/*
 * Callback that only writes a log line through zze.zza: one message on the result path and another
 * on the failure path. It ignores both the result value and the throwable.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzfve;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class CacheHitCallback implements zzfve {
    @Override
    public final void zzb(@NullableDecl Object obj) {
        zze.zza("Notification of cache hit successful.");
    }

    @Override
    public final void zza(Throwable th) {
        zze.zza("Notification of cache hit failed.");
    }
}
