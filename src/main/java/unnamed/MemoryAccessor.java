/*
 * Abstract wrapper around a sun.misc.Unsafe instance whose subclasses implement typed reads and
 * writes at offsets within objects, a single-offset byte read, and a bulk copy into a byte array.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class MemoryAccessor {
  public final Unsafe unsafe;

  public MemoryAccessor(Unsafe unsafe) {
    this.unsafe = unsafe;
  }

  public abstract void putBoolean(Object target, long offset, boolean value);

  public abstract void putByte(Object target, long offset, byte value);

  public abstract byte getByte(long offset);

  public abstract boolean getBoolean(Object target, long offset);

  public abstract void putFloat(Object target, long offset, float value);

  public abstract float getFloat(Object target, long offset);

  public abstract void putDouble(Object target, long offset, double value);

  public abstract double getDouble(Object target, long offset);

  public abstract void copyMemory(long srcOffset, byte[] sink, long sinkOffset, long numBytes);
}
