/*
 * Presents two data sources as one stream split at a fixed byte offset. Positions below length
 * come from head, and positions from length on come from tail, which receives absolute positions.
 * zzb splits the requested range into a head part and a tail part and opens only the sources it
 * needs. zza reads from head up to the boundary and continues from tail within the same call, and
 * zzd closes both. bytesRead holds the current absolute position and is shared by zzb and zza.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzfr;
import com.google.android.gms.internal.ads.zzfrl;
import com.google.android.gms.internal.ads.zzfw;
import com.google.android.gms.internal.ads.zzgt;

import java.io.IOException;
import java.util.Map;

public final class RangedDataSource implements zzfr {
    public final zzfr head;
    /**
     * Boundary offset: head serves positions below it, and tail serves positions at or above it.
     */
    public final long length;
    public final zzfr tail;
    public Uri uri;

    /**
     * Absolute read position. zzb sets it to the requested start (zzf), and each zza advances it
     * by the bytes returned.
     */
    public long bytesRead;

    public RangedDataSource(zzfr head, int length, zzfr tail) {
        this.head = head;
        this.length = (long) length;
        this.tail = tail;
    }

    @Override
    public void zzf(zzgt listener) {
    }

    @Override
    public long zzb(zzfw dataSpec) throws IOException {
        this.uri = dataSpec.zza;

        zzfw headDataSpec;
        // A request that starts at or past the boundary needs no head part.
        if (dataSpec.zzf >= this.length) {
            headDataSpec = null;
        } else {
            // The head length (zzg, where -1 means unbounded) is capped at the bytes left before
            // the boundary. With length 100 and start 30, a request of 50 gives 50, a request of
            // 200 gives 70, and an unbounded request gives 70.
            long headExpectedBytes = dataSpec.zzg;
            if (headExpectedBytes != -1L) {
                headExpectedBytes = Math.min(headExpectedBytes, this.length - dataSpec.zzf);
            } else {
                headExpectedBytes = this.length - dataSpec.zzf;
            }
            headDataSpec =
                    new zzfw(
                            dataSpec.zza,
                            null,
                            dataSpec.zzf,
                            dataSpec.zzf,
                            headExpectedBytes,
                            null,
                            0);
        }

        zzfw tailDataSpec;
        // A tail part is needed only when the request is unbounded or ends past the boundary.
        if (dataSpec.zzg == -1L
                || dataSpec.zzf + dataSpec.zzg > this.length) {
            // The tail starts at the boundary, or at the request start if that is later. With
            // length 100, start 30 and 200 requested, the tail starts at 100 and gets min(200, 230
            // - 100) = 130 bytes, so 70 + 130 covers the request.
            final long tailHttpPosition = Math.max(this.length, dataSpec.zzf);
            final long tailExpectedBytes =
                    (dataSpec.zzg != -1L)
                            ? Math.min(
                            dataSpec.zzg, dataSpec.zzf + dataSpec.zzg - tailHttpPosition)
                            : -1L;
            tailDataSpec =
                    new zzfw(
                            dataSpec.zza,
                            null,
                            tailHttpPosition,
                            tailHttpPosition,
                            tailExpectedBytes,
                            null,
                            0);
        } else {
            tailDataSpec = null;
        }

        long headBytes = 0, tailBytes = 0;

        if (headDataSpec != null) {
            headBytes = this.head.zzb(headDataSpec);
        }

        if (tailDataSpec != null) {
            tailBytes = this.tail.zzb(tailDataSpec);
        }

        // Resets the read position to the request start, whichever parts were opened, so that zza
        // knows which side to read from.
        this.bytesRead = dataSpec.zzf;

        // If either part reports an unknown length of -1, the total length is unknown as well.
        if (headBytes == -1L || tailBytes == -1L) {
            return -1L;
        }

        return headBytes + tailBytes;
    }

    @Override
    public int zza(byte[] buffer, int offset, int readLength) throws IOException {
        int headRead = 0;
        int tailRead = 0;
        // Reads from head only while before the boundary, capped so one read never crosses it. For
        // example, with length 100, bytesRead 90 and readLength 32, head is asked for 10 bytes.
        if (this.bytesRead < this.length) {
            headRead =
                    this.head.zza(
                            buffer, offset, (int) Math.min(readLength, this.length - this.bytesRead));
            this.bytesRead += headRead;
        }
        // Checked again after the head read, so a read that reaches the boundary continues into
        // tail with the space left. In the example above, tail is asked for 22 bytes at offset +
        // 10.
        if (this.bytesRead >= this.length) {
            tailRead = this.tail.zza(buffer, offset + headRead, readLength - headRead);
            this.bytesRead += tailRead;
        }
        return headRead + tailRead;
    }

    @Override
    public void zzd() throws IOException {
        this.head.zzd();
        this.tail.zzd();
    }

    @Override
    public Uri zzc() {
        return this.uri;
    }

    @Override
    public Map zze() {
        return zzfrl.zzd();
    }
}
