/*
 * Reads an eight-byte header from the input into the scratch object's array, then builds a header
 * from an int size and a long type taken from that scratch object.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaaj;
import com.google.android.gms.internal.ads.zzey;
import com.google.android.gms.internal.ads.zzzy;

import java.io.IOException;

public final class ChunkHeader {
    public static ChunkHeader read(zzaaj input, zzey scratch) throws IOException {
        byte[] buffer = scratch.zzH();
        ((zzzy) input).zzm(buffer, 0, 8, false);
        scratch.zzF(0);
        return new ChunkHeader(scratch.zze(), scratch.zzq());
    }
    public final int size;
    public final long type;

    public ChunkHeader(int size, long type) {
        this.size = size;
        this.type = type;
    }
}
