/*
 * Holds first, last and duration times with a byte buffer and a timestamp adjuster. read changes
 * only the buffer and the started flag, so the three time fields keep their initial value.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaaj;
import com.google.android.gms.internal.ads.zzey;
import com.google.android.gms.internal.ads.zzff;
import com.google.android.gms.internal.ads.zzfh;

public final class ChunkReader {
    public long lastSampleUs = -9223372036854775807L;
    public long durationUs = -9223372036854775807L;
    public boolean hasOutputStarted;
    public boolean isEnded;
    public final zzey buffer = new zzey();
    public final zzff timestampAdjuster = new zzff(0L);
    public boolean isSeeking;
    public long firstSampleUs = -9223372036854775807L;

    /**
     * Points the buffer at the shared zzfh.zzf array with a 0 argument, marks output as started,
     * calls zzj on the input, and always returns 0.
     */
    public final int read(zzaaj input) {
        byte[] bArr = zzfh.zzf;
        int length = bArr.length;
        zzey zzey = this.buffer;
        zzey.zzD(bArr, 0);
        this.hasOutputStarted = true;
        input.zzj();
        return 0;
    }
}
