/*
 * Supplies byte arrays for frame decoding, borrowing from arrayPool when one was given and
 * allocating otherwise.
 */
package unnamed;

public final class ByteArrayFactory implements FrameDecoder.BufferProvider {
    public final ArrayBufferPool arrayPool;
    public final BitmapStore pool;

    public ByteArrayFactory(BitmapStore bitmapStore, ArrayBufferPool arrayBufferPool) {
        this.pool = bitmapStore;
        this.arrayPool = arrayBufferPool;
    }

    @Override
    public byte[] obtainByteArray(int size) {
        ArrayBufferPool arrayBufferPool = this.arrayPool;
        // With a null pool, obtainByteArray(4096) simply returns new byte[4096].
        return arrayBufferPool == null ? new byte[size] : arrayBufferPool.get(size, byte[].class);
    }
}
