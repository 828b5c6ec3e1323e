/*
 * Exposes the first size bytes of the base class's array, starting at offset 0, with checked and
 * unchecked byte access.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzje;

public final class ByteArrayWrapper extends ByteArrayBase {
    public final int size;

    @Override
    public final byte zza(final int n) {
        final int size = this.size;
        // One sign test covers both bounds: the result is negative when n is negative or n+1
        // exceeds size; e.g. size 4 and n 4 give 4-5 = -1.
        if ((size - (n + 1) | n) < 0) {
            if (n < 0) {
                throw new ArrayIndexOutOfBoundsException(LogStrings.concatInt("Index < 0: ", n));
            }
            throw new ArrayIndexOutOfBoundsException(LogStrings.concatWithTwoInts("Index > length: ", n, ", ", size));
        }
        return bytes[n];
    }

    @Override
    public final byte uncheckedByteAt(final int n) {
        // No range check here; an index past the array length throws from the array access itself.
        return bytes[n];
    }

    @Override
    public final int zzd() {
        return this.size;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    public ByteArrayWrapper(final byte[] bytes, final int size) {
        super(bytes);
        zzje.I(0, size, bytes.length);
        this.size = size;
    }
}
