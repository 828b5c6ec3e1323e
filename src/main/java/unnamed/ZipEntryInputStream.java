/*
 * Reads a ZIP archive entry by entry. getNextEntry feeds the 30-byte fixed part of a local file
 * header, and then its variable tail, through headerReader. read then returns at most that entry's
 * compressed bytes. Each getNextEntry call first drains what the caller left of the previous
 * entry. A short header read returns the partial header once and marks end of stream. After that,
 * or after the central directory is reached, getNextEntry returns a placeholder LocalFileHeader
 * built from null and -1 values.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class ZipEntryInputStream
  extends FilterInputStream
{
  public byte[] buffer = new byte[4096];
  public boolean centralDirectoryReached = false;
  public long entryRemaining;
  public boolean endOfStream = false;
  public final ZipHeaderBuilder headerReader = new ZipHeaderBuilder();
  
  public ZipEntryInputStream(InputStream stream)
  {
    super(stream);
  }
  
  public final int readAvailable(byte[] bytes, int offset, int length)
    throws IOException
  {
    // Turns an end-of-stream -1 into 0, so callers can use the count directly as a length.
    return Math.max(0, super.read(bytes, offset, length));
  }
  
  public final ZipEntryInfo getNextEntry()
    throws IOException
  {
    for (;;)
    {
      // Skip whatever is left of the current entry's data.
      if (entryRemaining > 0L) {
        // Reads through the buffer until read reports -1, either because the entry is used up or
        // because the stream has ended.
        byte[] skipBuffer;
        do
        {
          skipBuffer = buffer;
        } while (read(skipBuffer, 0, skipBuffer.length) != -1);
      }
      // Once the end or the central directory has been seen, every later call returns the
      // placeholder.
      if ((!endOfStream) && (!centralDirectoryReached)) {
        break;
      }
      return new LocalFileHeader(null, -1L, -1, false, false, null);
    }
    // The ZIP standard fixes the first 30 bytes of a local file header.
    if (!fillBuffer(30))
    {
      endOfStream = true;
      return headerReader.build();
    }
    ZipEntryInfo entry = headerReader.build();
    LocalFileHeader header = (LocalFileHeader)entry;
    if (header.isCentralDirectory)
    {
      centralDirectoryReached = true;
      return entry;
    }
    // 0xFFFFFFFF marks a ZIP64 size, which is not handled.
    if (header.compressedSize == 4294967295L) {
      throw new CodedException("Files bigger than 4GiB are not supported.");
    }
    // headerSize counts the whole header, and 30 bytes of it have already been read.
    int remainingHeader = headerReader.headerSize - 30;
    int capacity = buffer.length;
    int readLength = remainingHeader;
    // Doubles the buffer until the tail fits. A 5000-byte tail with the 4096-byte buffer gives
    // 8192.
    if (remainingHeader > capacity)
    {
      do
      {
        readLength = capacity + capacity;
        capacity = readLength;
      } while (readLength < remainingHeader);
      buffer = Arrays.copyOf(buffer, readLength);
      readLength = remainingHeader;
    }
    if (!fillBuffer(readLength))
    {
      endOfStream = true;
      return headerReader.build();
    }
    entry = headerReader.build();
    // Only the compressed data follows the header, so read hands out that many bytes before
    // returning -1.
    entryRemaining = ((LocalFileHeader)entry).compressedSize;
    return entry;
  }
  
  public final boolean fillBuffer(int count)
    throws IOException
  {
    // Tries twice to collect count bytes. On success all of them go to headerReader and it returns
    // true. Otherwise it returns false, which callers treat as a truncated header.
    int firstRead = readAvailable(buffer, 0, count);
    int rest = firstRead;
    if (firstRead != count)
    {
      rest = count - firstRead;
      if (readAvailable(buffer, firstRead, rest) != rest)
      {
        headerReader.append(buffer, 0, firstRead);
        return false;
      }
    }
    headerReader.append(buffer, 0, count);
    return true;
  }
  
  @Override
  public final int read(byte[] bytes)
    throws IOException
  {
    return read(bytes, 0, bytes.length);
  }
  
  @Override
  public final int read(byte[] bytes, int offset, int length)
    throws IOException
  {
    if ((entryRemaining > 0L) && (!endOfStream))
    {
      // Caps the request at what remains of the entry, so the next header's bytes are never handed
      // out as data.
      int count = Math.max(0, super.read(bytes, offset, (int)Math.min(entryRemaining, length)));
      entryRemaining -= count;
      // A zero-byte read means the stream ended mid-entry. It is reported once as 0, and later
      // calls return -1.
      if (count == 0)
      {
        endOfStream = true;
        return 0;
      }
      return count;
    }
    // Returned both when the entry is used up and after the stream has ended.
    return -1;
  }
}
