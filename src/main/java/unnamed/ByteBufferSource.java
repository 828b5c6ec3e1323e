/*
 * Exposes a ByteBuffer as a digestable source; updateDigests feeds the byte range from n to n + n2
 * into each given MessageDigest.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class ByteBufferSource
        implements DigestableSource {
    public final ByteBuffer buffer;

    public ByteBufferSource(final ByteBuffer byteBuffer) {
        super();
        // Slicing makes offsets and capacity relative to the caller's position and remaining bytes
        // at construction.
        this.buffer = byteBuffer.slice();
    }

    @Override
    public final void updateDigests(final MessageDigest[] array, final long n, final int n2)
            throws IOException {
        final ByteBuffer buffer;
        // The lock covers the changes to the shared buffer's limit and position; the slice taken
        // inside belongs only to this call.
        synchronized (this.buffer) {
            final int position = (int) n;
            ((Buffer) this.buffer).limit(this.buffer.capacity());
            ((Buffer) this.buffer).position(position);
            ((Buffer) this.buffer).limit(position + n2);
            buffer = this.buffer.slice();
        }
        for (final MessageDigest messageDigest : array) {
            ((Buffer) buffer).position(0);
            messageDigest.update(buffer);
        }
    }

    @Override
    public final long size() {
        return this.buffer.capacity();
    }
}
