/*
 * Reads through to a wrapped stream of known length, counting the bytes consumed. It throws
 * IOException if the stream ends before expectedLength bytes have arrived. All three read methods
 * report their result to checkReadSoFar.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public LimitedInputStream(InputStream inputStream, long expectedLength) {
        super(inputStream);
        this.expectedLength = expectedLength;
    }

    // Counts bytes read and fails at end of stream if fewer bytes than expected arrived.
    public final int checkReadSoFar(int count) throws IOException {
        // Example: with expectedLength 10, six bytes read and then -1 throws "expected: 10, but
        // read: 6"; once ten or more bytes were counted, -1 is returned normally.
        if (count >= 0) {
            this.bytesRead += count;
        } else if (this.expectedLength - this.bytesRead > 0) {
            throw new IOException("Failed to read all expected data, expected: " + this.expectedLength + ", but read: " + this.bytesRead);
        }
        return count;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports at least the bytes still expected, even when the wrapped stream has none ready.
        return (int) Math.max(this.expectedLength - this.bytesRead, this.in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int read;
        read = super.read();
        checkReadSoFar(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int read;
        read = super.read(buffer, offset, length);
        checkReadSoFar(read);
        return read;
    }
}
