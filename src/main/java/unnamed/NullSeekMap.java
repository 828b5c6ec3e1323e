/*
 * Implements PositionSeeker with every method executing throw null, so any call ends in a
 * NullPointerException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzabj;

public final class NullSeekMap implements PositionSeeker {
    @Override
    public final long zzb() {
        throw null;
    }

    @Override
    public final long zzc(long j) {
        throw null;
    }

    @Override
    public final long zze() {
        throw null;
    }

    @Override
    public final zzabj zzg(long j) {
        throw null;
    }

    @Override
    public final boolean zzh() {
        throw null;
    }
}
