/*
 * Supplies a window of a file channel, size bytes from offset, to message digests by mapping each
 * requested slice read-only and feeding it to every digest.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class FileChannelDigestSource implements DigestableSource {
    public final FileChannel channel;
    public final long offset;
    public final long size;

    public FileChannelDigestSource(FileChannel fileChannel, long j, long j2) {
        this.channel = fileChannel;
        this.offset = j;
        this.size = j2;
    }

    public final long getLength() {
        return this.size;
    }

    public final void updateDigests(MessageDigest[] messageDigestArr, long j, int i) throws IOException {
        // The slice starts at offset plus j; e.g. offset 100, j 20 and i 8 map bytes 120 to 127.
        MappedByteBuffer map = this.channel.map(FileChannel.MapMode.READ_ONLY, this.offset + j, (long) i);
        map.load();
        for (MessageDigest messageDigest : messageDigestArr) {
            ((Buffer) map).position(0);
            messageDigest.update(map);
        }
    }
}
