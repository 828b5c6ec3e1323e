/*
 * Adapts zzguy unknown-field sets, held in the zzc field of zzgsd messages, to the FieldMerger
 * interface. Each put method appends a value under a protobuf-style tag: the field index sits in
 * the upper bits and a small number in the low three bits. mergeFields joins two sets, while
 * toImmutable, copyOf, copyFields and mergeUnknown read or replace a message's zzc field. The
 * instance returned by zzguy.zzc() gets special handling: it is never appended to in mergeFields,
 * and toImmutable swaps it for a fresh set.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgqv;
import com.google.android.gms.internal.ads.zzgsd;
import com.google.android.gms.internal.ads.zzguy;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public final class UnknownFieldSetSchema extends FieldMerger {
    @Override
    public final void writeTo(Object message, FieldWriter writer) throws IOException {
        ((zzguy) message).zzk(writer);
    }

    @Override
    public final boolean hasMore(FieldReader reader) {
        // Always reports no more fields, whatever the reader holds.
        return false;
    }

    /**
     * Stores to as the zzc field of from; nothing is copied.
     */
    @Override
    public final void copyFields(Object from, Object to) {
        ((zzgsd) from).zzc = (zzguy) to;
    }

    /**
     * The tag is index << 3 with low value 0, so index 4 gives 32; the other put methods differ
     * only in the low value: 1, 2, 3 or 5.
     */
    @Override
    public final void putFixed64(Object obj, int index, long value) {
        ((zzguy) obj).V(index << 3, Long.valueOf(value));
    }

    @Override
    public final Object mergeFields(Object target, Object source) {
        // A source equal to zzguy.zzc() leaves target untouched, and target is returned as is.
        if (!zzguy.zzc().equals(source)) {
            // A target equal to zzguy.zzc() is not modified; a new set holding target's entries
            // followed by source's is built instead, so 2 + 3 entries give arrays of length 5.
            if (zzguy.zzc().equals(target)) {
                zzguy from = (zzguy) source;
                zzguy intoUnknownSet = (zzguy) target;
                int newSize = intoUnknownSet.Code + from.Code;
                int[] tags = Arrays.copyOf(intoUnknownSet.V, newSize);
                System.arraycopy(from.V, 0, tags, intoUnknownSet.Code, from.Code);
                Object[] values = Arrays.copyOf(intoUnknownSet.I, newSize);
                System.arraycopy(from.I, 0, values, intoUnknownSet.Code, from.Code);
                target = new zzguy(newSize, tags, values, true);
            } else {
                zzguy from = (zzguy) source;
                zzguy intoUnknownSet = (zzguy) target;
                Objects.requireNonNull(intoUnknownSet);
                // Otherwise entries are appended in place: a source equal to zzguy.C adds nothing,
                // and a target whose B flag is false throws UnsupportedOperationException.
                // I(newSize) runs before the copies at offset Code, and Code is raised to the sum
                // only afterwards.
                if (!from.equals(zzguy.C)) {
                    if (!intoUnknownSet.B) {
                        throw new UnsupportedOperationException();
                    }
                    int newSize = intoUnknownSet.Code + from.Code;
                    intoUnknownSet.I(newSize);
                    System.arraycopy(from.V, 0, intoUnknownSet.V, intoUnknownSet.Code, from.Code);
                    System.arraycopy(from.I, 0, intoUnknownSet.I, intoUnknownSet.Code, from.Code);
                    intoUnknownSet.Code = newSize;
                }
            }
        }
        return target;
    }

    @Override
    public final int getSerializedSize(Object obj) {
        return ((zzguy) obj).zza();
    }

    @Override
    public final void putVarint64(Object obj, int index, long value) {
        ((zzguy) obj).V(index << 3 | 1, Long.valueOf(value));
    }

    @Override
    public final void putFixed32(Object obj, int index, int value) {
        ((zzguy) obj).V(index << 3 | 5, Integer.valueOf(value));
    }

    @Override
    public final Object toImmutable(Object obj) {
        zzgsd message = (zzgsd) obj;
        zzguy unknownFields = message.zzc;
        // Identity check: a message still pointing at the zzguy.zzc() instance gets its own set
        // from zzguy.Code(), stored back so later calls return that same set.
        if (unknownFields == zzguy.zzc()) {
            unknownFields = zzguy.Code();
            message.zzc = unknownFields;
        }
        return unknownFields;
    }

    @Override
    public final void putObject(Object obj, int index, Object value) {
        ((zzguy) obj).V(index << 3 | 3, value);
    }

    @Override
    public final Object makeImmutable(Object obj) {
        zzguy unknownFields = (zzguy) obj;
        unknownFields.zzh();
        return obj;
    }

    @Override
    public final int getSize(Object obj) {
        return ((zzguy) obj).zzb();
    }

    @Override
    public final Object copyOf(Object obj) {
        // Returns the message's zzc reference itself, not a copy.
        return ((zzgsd) obj).zzc;
    }

    @Override
    public final void clearUnknown(Object oj) {
        ((zzgsd) oj).zzc.zzh();
    }

    @Override
    public final Object newMessage() {
        return zzguy.Code();
    }

    /**
     * Replaces the zzc field of obj with obj2 outright; no entries are combined.
     */
    @Override
    public final void mergeUnknown(Object obj, Object obj2) {
        ((zzgsd) obj).zzc = (zzguy) obj2;
    }

    @Override
    public final void putBytes(Object obj, int index, zzgqv value) {
        ((zzguy) obj).V(index << 3 | 2, value);
    }
}
