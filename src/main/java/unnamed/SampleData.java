/*
 * Immutable record of seven of the constructor's values; the other three arguments are dropped.
 */
package unnamed;

public final class SampleData {
    public final int sampleRate;
    public final int bitDepth;
    public final int frameLength;
    public final int blockSize;
    public final int maxFrameSize;
    public final int minFrameSize;
    public final byte[] data;

    /**
     * type, reserved and flag are not stored, yet callers must still pass them in these positions.
     * The data array is kept by reference, not copied.
     */
    public SampleData(int type, int sampleRate, int bitDepth, int frameLength, int blockSize,
            int reserved, int maxFrameSize, int minFrameSize, boolean flag, byte[] data) {
        this.sampleRate = sampleRate;
        this.bitDepth = bitDepth;
        this.frameLength = frameLength;
        this.blockSize = blockSize;
        this.maxFrameSize = maxFrameSize;
        this.minFrameSize = minFrameSize;
        this.data = data;
    }
}
