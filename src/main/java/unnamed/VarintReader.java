package unnamed;

import java.io.IOException;

public final class VarintReader {

    public int bytesConsumed;

    public final ParsableByteArray scratch = new ParsableByteArray(8);

    /**
     * Reads a variable length unsigned integer from the input.
     *
     * @return The read value, or {@link Long#MIN_VALUE} if the first byte is zero.
     */
    public final long read(ExtractorInput input)
            throws IOException {
        byte[] data = scratch.data;
        input.readFully(data, 0, 1);
        // The first byte must be nonzero. Its highest set bit gives how many bytes follow, at most
        // 7, which fits in scratch.
        int firstByte = scratch.data[0] & 0xFF;

        if (firstByte == 0) {
           return Long.MIN_VALUE;
        }

        // The position of the leading set bit gives the number of bytes that follow.
        int mask = 0x80;
        int length = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            length++;
        }

        // e.g. a first byte of 0x41 gives mask 0x40, length 1 and a start value of 0x01. One more
        // byte is then shifted in.
        long result = firstByte & ~mask;

        input.readFully(scratch.data, 1, length);
        for (int i = 0; i < length; i++) {
            result = (result << 8) | (scratch.data[i + 1] & 0xFF);
        }
        bytesConsumed += length + 1;
        return result;
    }

}
