package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Wraps an input stream that contains Exif data, but may not contain an orientation header. */
public final class ExifOrientationStream extends FilterInputStream {
  public static final byte[] EXIF_HEADER =
      new byte[] {
          (byte) 0xFF,
          (byte) 0xE1,
          // Size in bytes, including these two bytes.
          (byte) 0x00,
          (byte) 0x1C,
          // 'Exif' in ASCII
          (byte) 0x45,
          (byte) 0x78,
          (byte) 0x69,
          (byte) 0x66,
          // Two 0 bytes
          (byte) 0x00,
          (byte) 0x00,
          // Big endian TIFF header [M]otorola [M]otorola
          (byte) 0x4D,
          (byte) 0x4D,
          (byte) 0x00,
          (byte) 0x2A,
          // 4 bytes of Offset, dir starts immediately after header
          (byte) 0x00,
          (byte) 0x00,
          (byte) 0x00,
          (byte) 0x08,
          // Number of directory entries
          (byte) 0x00,
          (byte) 0x01,
          // Tag for orientation
          (byte) 0x01,
          (byte) 0x12,
          // Type
          (byte) 0x00,
          (byte) 0x02,
          // Number of components
          (byte) 0x00,
          (byte) 0x00,
          (byte) 0x00,
          (byte) 0x01,
          (byte) 0x00,
      };

  public static final int EXIF_HEADER_LENGTH = EXIF_HEADER.length;
  public static final int ORIENTATION_POSITION = EXIF_HEADER_LENGTH + 2;

  public final byte orientation;
  public int position;

  /**
   * Wraps the given stream and inserts the Exif header with the given orientation after its first
   * two bytes.
   *
   * @param is the original input stream.
   * @param orientation the orientation for the data.
   */
  public ExifOrientationStream(InputStream is, int orientation) {
    super(is);
    if (orientation < -1 || orientation > 8) {
      throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
    }
    this.orientation = (byte) orientation;
  }

  @Override
  public void mark(int readLimit) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int read() throws IOException {
    final int result;
    if (position < 2) {
      result = super.read();
    } else if (position > ORIENTATION_POSITION) {
      result = super.read();
    } else if (position == ORIENTATION_POSITION) {
      result = orientation;
    } else {
      result = EXIF_HEADER[position - 2] & 0xFF;
    }

    if (result != -1) {
      ++position;
    }

    return result;
  }

  @Override
  public boolean markSupported() {
    return false;
  }

  @Override
  public void reset() throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long skipped = super.skip(byteCount);
    if (skipped > 0) {
      position = (int) (position + skipped);
    }
    return skipped;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    final int read;
    if (position > ORIENTATION_POSITION) {
      read = super.read(buffer, byteOffset, byteCount);
    } else if (position == ORIENTATION_POSITION) {
      read = 1;
      buffer[byteOffset] = orientation;
    } else if (position < 2) {
      read = super.read(buffer, byteOffset, 2 - position);
    } else {
      read = Math.min(ORIENTATION_POSITION - position, byteCount);
      System.arraycopy(EXIF_HEADER, position - 2, buffer, byteOffset, read);
    }

    if (read > 0) {
      position += read;
    }
    return read;
   }
}
