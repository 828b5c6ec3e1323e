package unnamed;

import java.io.IOException;

/**
 * Helper class for reading variable width integers.
 */
public final class VarintReader2 {

    /**
     * Leading-bit mask for each encoded length: index i is the marker bit of a value i + 1 bytes
     * long.
     */
    public static final long[] masks = new long[]{0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01};

    public final byte[] buffer;

    /**
     * 0 means the next byte read is the first byte of a value. 1 means length is known and
     * buffer[0] already holds that first byte.
     */
    public int state;
    public int length;

    public VarintReader2() {
        buffer = new byte[8];
    }

    /**
     * Reads a varint from input and returns its value, -1 if the end of input was reached
     * before any data, or -2 if its length exceeds maximumAllowedValue.
     *
     * @param input      The {@link ExtractorInput} from which to obtain the varint.
     * @param allowEndOfInput True if encountering the end of the input having read no data is allowed.
     * @param y          True to strip the length mask from the first byte.
     * @param maximumAllowedValue The largest length in bytes that is accepted.
     */
    public long readVarint(
            ExtractorInput input, boolean allowEndOfInput, boolean y, int maximumAllowedValue)
            throws IOException {
        long varIntResult;

        if (state == 0) {
            // We're expecting the first byte of the varInt.
            if (!input.readFully(buffer, 0, 1, allowEndOfInput)) {
                // We're allowed to read the end of input, and didn't read any data.
                return -1L;
            }

            // If the read of the remaining bytes below throws, state stays 1. A retry then reuses
            // buffer[0] and length instead of reading a new first byte.
            length = findLengthMask(buffer[0] & 0xFF);
            if (length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }

            // We've got the length, but we haven't processed the actual value at that octet length
            // yet.
            state = 1;
        }

        if (length > maximumAllowedValue) {
            // The length exceeds what was specified by the caller.
            state = 0;
            // Only the first byte has been read here. The remaining length - 1 bytes of this value
            // are still in the input.
            return -2L;
        }
        if (length != 1) {
            // Read the remaining length bytes.
            input.readFully(buffer, 1, length - 1);
        }

        state = 0;
        varIntResult = decodeValue(buffer, length, y);
        return varIntResult;

    }

    /**
     * The highest set bit gives the length. For example, 0x80 gives 1, 0x40 gives 2 and 0x01 gives
     * 8. A zero byte has no marker and gives -1.
     */
    public static int findLengthMask(int firstByte) {
        for (int i = 0; i < masks.length; i++) {
            if ((firstByte & masks[i]) != 0) {
                return i + 1;
            }
        }
        return -1;
    }


    /**
     * Big-endian. For bytes 0x41 0x23 with length 2, y clears 0x40 and gives 0x0123 = 291. Without
     * y the result is 0x4123.
     */
    public static long decodeValue(byte[] buffer, int elementLength, boolean y) {
        long varintValue = buffer[0] & 0xFF;
        if (y) {
            varintValue &= ~masks[elementLength - 1];
        }
        for (int i = 1; i < elementLength; i++) {
            varintValue = (varintValue << 8) | (buffer[i] & 0xFF);
        }
        return varintValue;
    }
}
