/*
 * Holds the parsing state for EBML-style element reading: the current element id and data size, a
 * stack of open elements, a varint reader and an 8-byte scratch buffer. readLong reads fixed-size
 * big-endian unsigned integers through that buffer.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * Default implementation of {@link ElementParser}.
 */
public final class EbmlReader implements ElementParser {

  public int elementState;
  public int elementId;
  public long elementDataSize;
  public ElementOutput outputSink;
  public final byte[] buffer = new byte[8];
  public final ArrayDeque<ElementState> elementStack = new ArrayDeque<>();
  public final BackupDataOutput2 varintReader = new BackupDataOutput2();

  /**
   * Reads a big-endian unsigned integer of {@code size} bytes.
   */
  public final long readLong(ExtractorInput input, int size) throws IOException {
    // size must not exceed 8, the length of the shared buffer. Because the buffer is shared,
    // concurrent calls on one reader would overwrite each other.
    input.readFully(buffer, 0, size);
    long value = 0;
    for (int i = 0; i < size; i++) {
      // Each byte is masked to 0..255 before it is shifted in, so bytes 0x01 0xFF give 0x01FF =
      // 511 rather than a sign-extended value.
      value = (value << 8) | (buffer[i] & 0xFF);
    }
    return value;
  }

  public static final class ElementState {

    public final int id;
    public final long elementStart;

    public ElementState(int id, long elementEndPosition) {
      this.id = id;
      this.elementStart = elementEndPosition;
    }
  }
}
