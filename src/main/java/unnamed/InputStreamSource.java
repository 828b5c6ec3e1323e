/*
 * Reads bytes from an InputStream into the writable tail segment of a Buffer2, at most one
 * segment's free space per call, and checks the Timeout before each read. read returns the number
 * of bytes read, or -1 at end of stream, and keeps the buffer's size in step with the segment's
 * limit. close closes the stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamSource implements Source {
    public final InputStream input;
    public final Timeout timeout;

    public InputStreamSource(InputStream input, Timeout timeout) {
        NullChecks.checkParameterNotNull(input, "input");
        NullChecks.checkParameterNotNull(timeout, "timeout");
        this.input = input;
        this.timeout = timeout;
    }

    @Override
    public void close() throws IOException {
        this.input.close();
    }

    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        NullChecks.checkParameterNotNull(sink, "sink");
        // A zero request returns before the timeout check and before any segment is taken.
        if (byteCount == 0L) {
            return 0L;
        }
        boolean bl = byteCount >= 0L;
        if (!bl) {
            String string2 = StringHelper.concat("byteCount < 0: ", byteCount);
            throw new IllegalArgumentException(string2.toString());
        }
        try {
            this.timeout.throwIfReached();
            BufferSegment bufferSegment = sink.writableSegment(1);
            BufferSegment bufferSegment2 = bufferSegment;
            // Reads no more than the space left in the 8192-byte segment. For example, limit 8000
            // and byteCount 1000 give 192.
            int n2 = (int)Math.min(byteCount, 8192 - bufferSegment2.limit);
            int n3 = this.input.read(bufferSegment2.data, bufferSegment2.limit, n2);
            if (n3 == -1) {
                BufferSegment bufferSegment3 = bufferSegment2;
                // A segment that already held bytes stays in the buffer. Only one that got nothing
                // is removed.
                if (bufferSegment3.pos != bufferSegment3.limit) return -1L;
                // The segment stayed empty: unlink it and return it to the pool.
                sink.head = bufferSegment2.pop();
                BufferPool.recycle(bufferSegment2);
                return -1L;
            }
            // The limit and the buffer size both grow by the bytes read, so size stays the sum of
            // the segments' contents.
            bufferSegment2.limit += n3;
            long l;
            sink.size = l = sink.size + (long)n3;
            return n3;
        }
        catch (AssertionError assertionError) {
            // An AssertionError that AppUtils flags as a getsockname error becomes an IOException.
            // Any other AssertionError is rethrown unchanged.
            if (AppUtils.isGetsocknameError(assertionError)) throw new IOException(assertionError);
            throw assertionError;
        }
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public String toString() {
        return StringHelper.builder("source(").append(this.input).append(')').toString();
    }
}
