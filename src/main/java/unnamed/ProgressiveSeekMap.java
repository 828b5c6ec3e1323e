/*
 * Builds a seek map from a stream length, an offset and two fields of a header. Position lookups
 * go to the superclass, and zzb always returns -1.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzabb;
import com.google.android.gms.internal.ads.zzzx;

public final class ProgressiveSeekMap extends zzzx implements SeekMapSource {

    public ProgressiveSeekMap(long length, long offset, zzabb header) {
        super(length, offset, header.zzf, header.zzc, false);
    }

    @Override
    public final long zzc(long position) {
        return zza(position);
    }

    @Override
    public final long zzb() {
        return -1;
    }
}
