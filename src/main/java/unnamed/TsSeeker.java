/*
 * Configures the base seeker with a timestamp searcher built from the adjuster, the stream's
 * duration and its input length. It also provides a big-endian int reader.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzff;
import com.google.android.gms.internal.ads.zzzp;
import com.google.android.gms.internal.ads.zzzu;

public final class TsSeeker extends zzzu {
    public TsSeeker(zzff adjuster, long durationUs, long inputLength) {
        super(new zzzp(), new TsTimestampSearcher(adjuster), durationUs, 0, 1 + durationUs, 0, inputLength, 188, 1000);
    }

    /**
     * The byte at offset is the most significant, so bytes 00 00 01 02 give 258.
     */
    public static int readInt(byte[] bytes, int offset) {
        return ((bytes[offset + 3] & 255) << 0) | ((bytes[offset] & 255) << 24) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset + 2] & 255) << 8);
    }
}
