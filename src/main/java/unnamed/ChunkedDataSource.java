/*
 * Builds a zzzu from one zzaav, supplying a lambda that calls zzb on each input, a DataCache sized
 * by chunkSize, and two sizes derived from the zzaav's fields.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaav;
import com.google.android.gms.internal.ads.zzzu;

public final class ChunkedDataSource extends zzzu {

    public ChunkedDataSource(zzaav audioInfo, int chunkSize, long startOffset, long endOffset) {
        // If zzd is positive, the eighth argument is (zzd + zzc) / 2 + 1, widened to long before
        // the addition; for example, 100 and 50 give 76. Otherwise a base of zza (used only when
        // zza equals zzb and is positive) or 4096 is multiplied by zzg * zzh / 8, then 64 is
        // added; for example, 1024, 16 and 2 give 4160. The last argument is never below 6.
        super(
                input -> audioInfo.zzb(input),
                new DataCache(audioInfo, chunkSize),
                audioInfo.zza(),
                0L,
                audioInfo.zzj,
                startOffset,
                endOffset,
                audioInfo.zzd > 0 ?
                        ((long) audioInfo.zzd + audioInfo.zzc) / 2 + 1 :
                        (audioInfo.zza == audioInfo.zzb && audioInfo.zza > 0 ? audioInfo.zza : 4096L) * audioInfo.zzg * audioInfo.zzh / 8 + 64,
                Math.max(6, audioInfo.zzc));
    }
}
