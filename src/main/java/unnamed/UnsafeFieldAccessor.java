/*
 * Field accessor built on UnsafeAccessBase for booleans, bytes, floats and doubles. Byte writes
 * and boolean reads pick the big-endian or little-endian MemoryAccess helper from
 * MemoryAccess.IS_BIG_ENDIAN. Floats and doubles are stored as their raw bit patterns through the
 * inherited putInt/putLong and read back through getInt/getLong.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeFieldAccessor extends UnsafeAccessBase {
    @Override // unnamed.UnsafeAccessBase
    public final void putBoolean(Object obj, long offset, boolean value) {
        if (MemoryAccess.IS_BIG_ENDIAN) {
            // A boolean is stored as the single byte 1 for true or 0 for false.
            MemoryAccess.putByteBigEndian(obj, offset, (byte) (value ? 1 : 0));
        } else {
            MemoryAccess.putByteLittleEndian(obj, offset, (byte) (value ? 1 : 0));
        }
    }

    @Override // unnamed.UnsafeAccessBase
    public final void putByte(Object obj, long offset, byte value) {
        if (MemoryAccess.IS_BIG_ENDIAN) {
            MemoryAccess.putByteBigEndian(obj, offset, value);
        } else {
            MemoryAccess.putByteLittleEndian(obj, offset, value);
        }
    }

    @Override // unnamed.UnsafeAccessBase
    public final void putDouble(Object obj, long offset, double value) {
        // doubleToLongBits collapses every NaN to one canonical bit pattern, so a NaN read back
        // may differ in bits from the one written.
        putLong(obj, offset, Double.doubleToLongBits(value));
    }

    @Override // unnamed.UnsafeAccessBase
    public final void putFloat(Object obj, long offset, float value) {
        putInt(obj, offset, Float.floatToIntBits(value));
    }

    @Override // unnamed.UnsafeAccessBase
    public final boolean getBoolean(Object obj, long offset) {
        return MemoryAccess.IS_BIG_ENDIAN ? MemoryAccess.getBooleanBigEndian(obj, offset) : MemoryAccess.getBooleanLittleEndian(obj, offset);
    }

    @Override // unnamed.UnsafeAccessBase
    public final double getDouble(Object obj, long offset) {
        return Double.longBitsToDouble(getLong(obj, offset));
    }

    @Override // unnamed.UnsafeAccessBase
    public final float getFloat(Object obj, long offset) {
        return Float.intBitsToFloat(getInt(obj, offset));
    }

    public UnsafeFieldAccessor(Unsafe unsafe) {
        super(unsafe);
    }
}
