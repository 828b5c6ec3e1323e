/*
 * Implements zzcai by forwarding zza to zzd on the Z field of the held zzblz; it keeps no other
 * state.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzblz;
import com.google.android.gms.internal.ads.zzcai;

public final class DelegatingRunnable
    implements zzcai {

    public final zzblz source;

    @Override
    public final void zza() {
        source.Z.zzd();
    }

    public DelegatingRunnable(zzblz zzblz1) {
        source = zzblz1;
    }
}
