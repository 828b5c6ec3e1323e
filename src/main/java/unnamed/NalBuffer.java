/*
 * Collects one NAL unit's bytes in a growable array while started is set; START_CODE is the
 * three-byte start code.
 */
package unnamed;

import java.util.Arrays;

public final class NalBuffer {
  public static final byte[] START_CODE = new byte[] {0, 0, 1};

  public boolean started;
  public int nalUnitType;
  public int size;
  public byte[] buffer = new byte[128];

  public final void append(byte[] data, int offset, int length) {
    if (!started) {
      return;
    }
    // length acts as an end index: bytes from offset up to length are copied. Growth doubles the
    // needed size, so 100 held plus 50 becomes 300.
    int readLength = length - offset;
    if (buffer.length < size + readLength) {
      buffer = Arrays.copyOf(buffer, 2 * (size + readLength));
    }
    System.arraycopy(data, offset, buffer, size, readLength);
    size += readLength;
  }
}
