/*
 * Wraps a DataReader with a growable byte buffer so callers can peek ahead and then read or skip
 * the same bytes without fetching them twice. The buffer holds limit bytes that start at stream
 * offset position, and peekPosition marks how far peeking has gone into them. Peeks fill the
 * buffer from the source and advance peekPosition. Reads and skips take bytes from the front of
 * the buffer through trimBuffer, which also resets peeking, and go to the source only when the
 * buffer is empty. Every source read goes through readSourceBytes, and commitBytesRead moves
 * position after each read or skip.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;

/**
 * An {@link ExtractorInput} that wraps a {@link DataReader}, allowing small amounts of data to be
 * peeked ahead of the current position and efficient reading of data when the {@link
 * #read(byte[], int, int)} method is called successively (without peeking or skipping any
 * data in between).
 */
public final class BufferedDataReader implements ExtractorInput {

  /**
   * Starting buffer size, and the least free space kept above the needed size when the buffer
   * grows or shrinks.
   */
  private static final int PEEK_MIN_FREE_SPACE_AFTER_RESIZE = 64 * 1024;
  /**
   * Free space beyond which trimBuffer shrinks the buffer; also the most extra space a growth asks
   * for.
   */
  private static final int PEEK_MAX_FREE_SPACE = 512 * 1024;
  /**
   * Size of peekBuffer, the scratch array that skipped bytes are read into and then discarded.
   */
  private static final int SCRATCH_SPACE_SIZE = 4096;
  private static final int RESULT_END_OF_INPUT = -1;

  public final DataReader dataSource;
  public final byte[] peekBuffer;

  /**
   * Stream offset of buffer[0]; only commitBytesRead advances it.
   */
  public long position;
  public final long length;

  public byte[] buffer;
  /**
   * limit counts the valid bytes in buffer from index 0; peekPosition is an index within them.
   */
  public int limit;
  public int peekPosition;

  /**
   * @param dataSource The wrapped {@link DataReader}.
   * @param position The initial position in the stream.
   * @param length The length of the stream.
   */
  public BufferedDataReader(DataReader dataSource, long position, long length) {
    this.dataSource = dataSource;
    this.position = position;
    this.length = length;
    buffer = new byte[PEEK_MIN_FREE_SPACE_AFTER_RESIZE];
    peekBuffer = new byte[SCRATCH_SPACE_SIZE];
  }

  @Override
  public void resetPeekPosition() {
    peekPosition = 0;
  }

  @Override
  public long getPeekPosition() {
    return position + peekPosition;
  }

  @Override
  public long getPosition() {
    return position;
  }

  @Override
  public long getLength() {
    return length;
  }

  @Override
  public void advancePeek(int length) throws IOException {
    fillBuffer(length, false);
  }

  @Override
  public boolean tryPeekFully(byte[] target, int offset, int length, boolean allowEndOfInput)
      throws IOException {
    if (!fillBuffer(length, allowEndOfInput)) {
      return false;
    }
    // fillBuffer has already advanced peekPosition by length, so the requested bytes end at
    // peekPosition.
    System.arraycopy(buffer, peekPosition - length, target, offset, length);
    return true;
  }

  @Override
  public void peekFully(byte[] target, int offset, int length) throws IOException {
    tryPeekFully(target, offset, length, false);
  }

  @Override
  public int peek(byte[] target, int offset, int length) throws IOException {
    // Ensure that the buffer is big enough to avoid repeated resizing in subsequent calls.
    ensureCapacity(length);
    int bytesPeeked;
    // Nothing is buffered past the peek point, so one source read goes straight into buffer, which
    // ensureCapacity has sized for it.
    if (limit == peekPosition) {
      bytesPeeked = readSourceBytes(buffer, peekPosition, length, 0, true);
      if (bytesPeeked == RESULT_END_OF_INPUT) {
        return RESULT_END_OF_INPUT;
      }
      limit += bytesPeeked;
    } else {
      // Otherwise only bytes already buffered are returned, possibly fewer than length, and the
      // source is not touched.
      bytesPeeked = Math.min(length, limit - peekPosition);
    }
    System.arraycopy(buffer, peekPosition, target, offset, bytesPeeked);
    peekPosition += bytesPeeked;
    return bytesPeeked;
  }

  @Override
  public int read(byte[] target, int offset, int length) throws IOException {
    int bytesRead = 0;
    // Buffered bytes are served first and on their own; the source is read only when the buffer
    // gives none, so a call may return fewer bytes than were asked for.
    if (limit != 0) {
      bytesRead = Math.min(limit, length);
      System.arraycopy(buffer, 0, target, offset, bytesRead);
      trimBuffer(bytesRead);
    }
    if (bytesRead == 0) {
      bytesRead = readSourceBytes(target, offset, length, 0, true);
    }
    commitBytesRead(bytesRead);
    return bytesRead;
  }

  @Override
  public boolean tryReadFully(byte[] target, int offset, int length, boolean allowEndOfInput)
      throws IOException {
    int remainingBytesToRead = length;
    int bytesRead;
    if (limit == 0) {
      bytesRead = 0;
    } else {
      bytesRead = Math.min(limit, length);
      System.arraycopy(buffer, 0, target, offset, bytesRead);
      trimBuffer(bytesRead);
    }
    // readSourceBytes returns a running total, so the loop keeps appending after the buffered
    // bytes until length is reached; it yields -1 only when nothing was copied and end of input is
    // allowed, and otherwise end of input throws EOFException.
    while (bytesRead < length && bytesRead != RESULT_END_OF_INPUT) {
      bytesRead = readSourceBytes(target, offset, remainingBytesToRead, bytesRead, allowEndOfInput);
    }
    commitBytesRead(bytesRead);
    return bytesRead != RESULT_END_OF_INPUT;
  }

  @Override
  public void readFully(byte[] target, int offset, int length) throws IOException {
    tryReadFully(target, offset, length, false);
  }

  @Override
  public int skip(int length) throws IOException {
    int bytesSkipped = Math.min(limit, length);
    trimBuffer(bytesSkipped);
    if (bytesSkipped == 0) {
      bytesSkipped =
          readSourceBytes(peekBuffer, 0, Math.min(length, peekBuffer.length), 0, true);
    }
    commitBytesRead(bytesSkipped);
    return bytesSkipped;
  }

  @Override
  public void skipFully(int length) throws IOException {
    // Skip any buffered data.
    int remainingBytesToDiscard = length;
    int bytesDiscarded = Math.min(limit, remainingBytesToDiscard);
    trimBuffer(bytesDiscarded);
    // Discard remaining data by repeatedly reading into peek buffer.
    while (bytesDiscarded < length && bytesDiscarded != RESULT_END_OF_INPUT) {
      remainingBytesToDiscard = Math.min(length, bytesDiscarded + peekBuffer.length);
      // The offset -bytesDiscarded cancels the offset that readSourceBytes adds, so each pass
      // writes from peekBuffer[0] and reads at most peekBuffer.length bytes. For example, length
      // 10000 with nothing buffered reads 4096, then 4096 more, then 1808.
      bytesDiscarded =
          readSourceBytes(
              peekBuffer, -bytesDiscarded, remainingBytesToDiscard, bytesDiscarded, false);
    }
    commitBytesRead(bytesDiscarded);
  }

  public final void commitBytesRead(int bytesRead) {
    // -1 signals end of input and must not move position.
    if (bytesRead != RESULT_END_OF_INPUT) {
      position += bytesRead;
    }
  }

  public final void trimBuffer(int bytesConsumed) {
    limit -= bytesConsumed;
    // Peek progress is dropped because the front of the buffer is being removed.
    peekPosition = 0;
    byte[] newBuffer = buffer;
    // We are downsizing the buffer only if it's much bigger than the requested limit. This avoids
    // frequent reallocation.
    if (limit < buffer.length - PEEK_MAX_FREE_SPACE) {
      newBuffer =
          new byte[limit + PEEK_MIN_FREE_SPACE_AFTER_RESIZE]; // Allocate extra space for peeking.
    }
    System.arraycopy(buffer, bytesConsumed, newBuffer, 0, limit);
    buffer = newBuffer;
  }

  public boolean fillBuffer(int length, boolean allowEndOfInput) throws IOException {
    ensureCapacity(length);

    // Bytes already buffered past the peek point count toward length, so only the shortfall is
    // fetched.
    int bytesPeeked = limit - peekPosition;

    // Returns false only when the source ends before any new byte and allowEndOfInput is set; if
    // the source ends after some bytes, readSourceBytes throws EOFException.
    while (bytesPeeked < length) {
      bytesPeeked =
          readSourceBytes(buffer, peekPosition, length, bytesPeeked, allowEndOfInput);
      if (bytesPeeked == RESULT_END_OF_INPUT) {
        return false;
      }
      // Source bytes land at peekPosition + bytesPeeked, which starts at the old limit, so limit
      // becomes peekPosition plus the new total.
      limit = peekPosition + bytesPeeked;
    }
    peekPosition += length;
    return true;
  }

  public final void ensureCapacity(int length) {
    int requiredCapacity = peekPosition + length;
    // The array grows only when peekPosition + length exceeds it. MathUtil.constrainValue gets the
    // doubled length with the bounds required + 64 KiB and required + 512 KiB, and Arrays.copyOf
    // keeps the existing bytes.
    if (requiredCapacity > buffer.length) {
      int newCapacity =
          MathUtil.constrainValue(
              buffer.length * 2,
              requiredCapacity + PEEK_MIN_FREE_SPACE_AFTER_RESIZE,
              requiredCapacity + PEEK_MAX_FREE_SPACE);
      buffer = Arrays.copyOf(buffer, newCapacity);
    }
  }

  public final int readSourceBytes(
      byte[] target, int offset, int maxLength, int bytesAlreadyRead, boolean allowEndOfInput)
      throws IOException {
    // Thread.interrupted() clears the interrupt flag, and the interruption surfaces as
    // InterruptedIOException before any source read.
    if (Thread.interrupted()) {
      throw new InterruptedIOException();
    }
    int bytesRead =
        dataSource.read(target, offset + bytesAlreadyRead, maxLength - bytesAlreadyRead);
    // The count is cumulative so callers can loop. End of input is reported as -1 only when
    // nothing was read for this request and the caller allows it; otherwise EOFException is
    // thrown.
    if (bytesRead == RESULT_END_OF_INPUT) {
      if (bytesAlreadyRead == 0 && allowEndOfInput) {
        return RESULT_END_OF_INPUT;
      }
      throw new EOFException();
    }
    return bytesAlreadyRead + bytesRead;
  }
}
