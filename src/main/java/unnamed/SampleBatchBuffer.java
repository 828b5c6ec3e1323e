/*
 * Merges several input buffers into one batch: tryAppend copies each buffer's data into this
 * buffer's own byte buffer until a sample limit, a byte limit or a flag mismatch refuses it. The
 * first appended buffer's zzd value and flag 1 are copied onto the batch, lastTimeUs follows the
 * latest one, and the reset override also zeroes the count.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdw;
import com.google.android.gms.internal.ads.zzhc;

import java.nio.ByteBuffer;

public final class SampleBatchBuffer extends zzhc {
    public int maxSampleCount = 32;
    public long lastTimeUs;
    public int sampleCount;

    public SampleBatchBuffer() {
        super(2, 0);
    }

    public final boolean tryAppend(zzhc buffer) {
        // Each of these three flags must be absent on the incoming buffer.
        zzdw.zzd(true ^ buffer.zzd(1073741824));
        zzdw.zzd(true ^ buffer.zzd(268435456));
        zzdw.zzd(!buffer.zzd(4));
        if (hasSamples()) {
            // Once the batch has samples, refuse when the limit (32 by default) is reached or the
            // incoming Integer.MIN_VALUE flag differs from the batch's.
            if (this.sampleCount >= this.maxSampleCount || buffer.zzd(Integer.MIN_VALUE) != zzd(Integer.MIN_VALUE)) {
                return false;
            }
            ByteBuffer byteBuffer = buffer.zzb;
            if (byteBuffer != null) {
                ByteBuffer byteBuffer2 = this.zzb;
                // Also refuse when the combined bytes would exceed 3072000; position 3000000 plus
                // 80000 remaining is refused.
                if (byteBuffer2 != null && byteBuffer2.position() + byteBuffer.remaining() > 3072000) {
                    return false;
                }
            }
        }
        // An empty batch accepts any buffer regardless of size.
        int i = this.sampleCount;
        this.sampleCount = i + 1;
        if (i == 0) {
            this.zzd = buffer.zzd;
            if (buffer.zzd(1)) {
                zzc(1);
            }
        }
        if (buffer.zzd(Integer.MIN_VALUE)) {
            zzc(Integer.MIN_VALUE);
        }
        ByteBuffer byteBuffer3 = buffer.zzb;
        if (byteBuffer3 != null) {
            zzi(byteBuffer3.remaining());
            this.zzb.put(byteBuffer3);
        }
        this.lastTimeUs = buffer.zzd;
        return true;
    }

    @Override
    public final void zzb() {
        super.zzb();
        // Zeroing the count after the base reset makes hasSamples false again.
        this.sampleCount = 0;
    }

    public final boolean hasSamples() {
        return this.sampleCount > 0;
    }
}
