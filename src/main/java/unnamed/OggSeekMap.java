/*
 * Adapts a reader and a position index to StreamSeeker. zzg looks up a position in the index and
 * parks it in lastPosition, and the next zzd hands it back once, encoded as a negative number.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaaj;
import com.google.android.gms.internal.ads.zzaat;
import com.google.android.gms.internal.ads.zzaau;
import com.google.android.gms.internal.ads.zzaav;
import com.google.android.gms.internal.ads.zzabl;
import com.google.android.gms.internal.ads.zzdw;
import com.google.android.gms.internal.ads.zzfh;

public final class OggSeekMap implements StreamSeeker {
    public long lastPosition;
    public final zzaau index;
    public final zzaav oggReader;
    public long pendingPosition;

    @Override
    public final long zzd(zzaaj zzaaj) {
        // With lastPosition 1000 this returns -1002 and resets the field, so a second call returns
        // -1. The +2 keeps handed-back values at -2 or below, apart from -1 for nothing pending.
        long j = this.lastPosition;
        if (j < 0) {
            return -1;
        }
        this.lastPosition = -1;
        return -(j + 2);
    }

    public OggSeekMap(zzaav zzaav, zzaau zzaau) {
        this.oggReader = zzaav;
        this.index = zzaau;
        this.pendingPosition = -1;
        this.lastPosition = -1;
    }

    @Override
    public final zzabl zze() {
        zzdw.zzf(this.pendingPosition != -1);
        return new zzaat(this.oggReader, this.pendingPosition);
    }

    @Override
    public final void zzg(long j) {
        long[] positions = this.index.zza;
        // zzfh.zzc picks an index into the zza array for j; the entry there becomes the pending
        // value for zzd.
        this.lastPosition = positions[zzfh.zzc(positions, j, true, true)];
    }
}
