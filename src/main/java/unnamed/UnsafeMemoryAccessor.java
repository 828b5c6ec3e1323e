/*
 * Reads and writes typed values at an object-plus-offset address through sun.misc.Unsafe. Floats
 * and doubles are stored as their int and long bit patterns using the base class's int and long
 * accessors. Bytes and booleans go through MemoryAccess helpers chosen by IS_BIG_ENDIAN. Each
 * getter uses the same conversion or branch as its setter, so a value written at an offset reads
 * back the same.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessBase {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        // floatToIntBits stores 1.0f as 0x3F800000 and collapses every NaN to one canonical
        // pattern, so getFloat returns canonical NaN.
        putInt(obj, j, Float.floatToIntBits(f));
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        // Doubles are handled the same way through putLong, with NaN likewise canonicalized by
        // doubleToLongBits.
        putLong(obj, j, Double.doubleToLongBits(d));
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        // Byte writes depend on the platform byte order
        if (MemoryAccess.IS_BIG_ENDIAN) {
            // true is stored as byte 1 and false as 0; getBoolean reads the byte back through the
            // helper for the same byte order.
            MemoryAccess.putByteBigEndian(obj, j, z ? (byte) 1 : (byte) 0);
        } else {
            MemoryAccess.putByteLittleEndian(obj, j, z ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putByte(Object obj, long j, byte b) {
        // Uses the same branch as putBoolean, so byte and boolean access at one offset address the
        // same byte.
        if (MemoryAccess.IS_BIG_ENDIAN) {
            MemoryAccess.putByteBigEndian(obj, j, b);
        } else {
            MemoryAccess.putByteLittleEndian(obj, j, b);
        }
    }

    @Override
    public final float getFloat(Object obj, long j) {
        return Float.intBitsToFloat(getInt(obj, j));
    }

    @Override
    public final double getDouble(Object obj, long j) {
        return Double.longBitsToDouble(getLong(obj, j));
    }

    @Override
    public final boolean getBoolean(Object obj, long j) {
        return MemoryAccess.IS_BIG_ENDIAN ? MemoryAccess.getBooleanBigEndian(obj, j) : MemoryAccess.getBooleanLittleEndian(obj, j);
    }
}
