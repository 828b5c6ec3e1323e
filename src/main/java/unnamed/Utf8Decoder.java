/*
 * Finds one header byte across feed calls: while awaitingHeader is set, it looks for the byte one
 * position past the start of the data, counting bytes seen earlier in bytesRead, and records
 * whether that byte's top two bits are zero.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzabp;

public final class Utf8Decoder
{
    public final zzabp output;
    public long sampleTime;
    public boolean awaitingHeader;
    public long samplePosition;
    public int unitType;
    public int bytesRead;
    public boolean headerFlag;
    public boolean readingSample;
    
    public Utf8Decoder(final zzabp output) {
        this.output = output;
    }
    
    public final void feed(final byte[] array, final int offset, final int limit) {
        if (!this.awaitingHeader) {
            return;
        }
        final int read = this.bytesRead;
        // e.g. offset 0, limit 1 and bytesRead 0 aim at index 1, which is out of range, so
        // bytesRead becomes 1 and the next call reads at its own offset.
        final int headerOffset = offset + 1 - read;
        if (headerOffset < limit) {
            this.headerFlag = ((array[headerOffset] & 0xC0) >> 6 == 0);
            this.awaitingHeader = false;
        }
        else {
            this.bytesRead = limit - offset + read;
        }
    }
}
