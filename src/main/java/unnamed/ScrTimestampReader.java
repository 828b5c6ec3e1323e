/*
 * Holds timestamp-reading state: a scratch zzey buffer, a zzff adjuster created with 0, three
 * timestamps and flags. Static helpers decode a big-endian int and a 33-bit timestamp from packet
 * bytes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaaj;
import com.google.android.gms.internal.ads.zzey;
import com.google.android.gms.internal.ads.zzff;
import com.google.android.gms.internal.ads.zzfh;

public final class ScrTimestampReader {
    public final zzey scratchBuffer;
    public final zzff timestampAdjuster;
    public boolean pendingSeek;
    public boolean outputFlagged;
    public boolean seenFirstPacket;
    public long offsetUs;
    public long firstSampleTimestampUs;
    public long lastSampleTimestampUs;

    public ScrTimestampReader() {
        this.timestampAdjuster = new zzff(0L);
        // All three timestamps start at the same sentinel that readScrValue returns on failure.
        this.firstSampleTimestampUs = -9223372036854775807L;
        this.lastSampleTimestampUs = -9223372036854775807L;
        this.offsetUs = -9223372036854775807L;
        this.scratchBuffer = new zzey();
    }

    /**
     * Refills scratchBuffer with zzfh.zzf from offset 0, marks output flagged, calls input.zzj()
     * and always returns 0.
     */
    public final int resetAndRead(zzaaj input) {
        this.scratchBuffer.zzD(zzfh.zzf, 0);
        this.outputFlagged = true;
        input.zzj();
        return 0;
    }

    /**
     * Needs offset + 3 within buffer. Example: bytes 1, 2, 3, 4 give 16909060; masking with 255
     * stops negative bytes from sign-extending.
     */
    public static final int readBigEndianInt(byte[] buffer, int offset) {
        return (buffer[offset] & 255) << 24 | (buffer[offset + 1] & 255) << 16
                | (buffer[offset + 2] & 255) << 8 | (buffer[offset + 3] & 255);
    }

    public static long readScrValue(zzey packetBuffer) {
        int startOffset = packetBuffer.zzc();
        // When zza() is below 9 the sentinel is returned before anything is read.
        if (packetBuffer.zza() < 9) {
            return -9223372036854775807L;
        } else {
            byte[] scrBytes = new byte[9];
            packetBuffer.zzB(scrBytes, 0, 9);
            packetBuffer.zzF(startOffset);
            // Fixed bit patterns in bytes 0, 2, 4, 5 and 8 must match, or the sentinel is
            // returned.
            if ((scrBytes[0] & 196) != 68 || (scrBytes[2] & 4) != 4
                    || (scrBytes[4] & 4) != 4 || (scrBytes[5] & 1) != 1 || (scrBytes[8] & 3) != 3) {
                return -9223372036854775807L;
            } else {
                // Bits placed: byte 0 bits 3-5 at 30-32, byte 0 bits 0-1 at 28-29, byte 1 at
                // 20-27, byte 2 bits 3-7 at 15-19 and bits 0-1 at 13-14, byte 3 at 5-12, byte 4
                // bits 3-7 at 0-4.
                long pesTimestamp = ((long) (scrBytes[0] & 56)) >> 3 << 30 | ((long) (scrBytes[0] & 3)) << 28
                        | ((long) (scrBytes[1] & 255)) << 20 | ((long) (scrBytes[2] & 248)) >> 3 << 15
                        | ((long) (scrBytes[2] & 3)) << 13 | ((long) (scrBytes[3] & 255)) << 5
                        | ((long) (scrBytes[4] & 248)) >> 3;
                return pesTimestamp;
            }
        }
    }
}
