/*
 * Holds state for reading timestamps from transport stream data, with a 32-bit big-endian reader
 * and a parser for a 9-byte clock reference field. readPayload empties the buffer, sets the
 * pending flag, rewinds the input's peek position and returns 0.
 */
package unnamed;

public final class TsTimestampReader {
    public boolean hasPayload;

    public long lastPcr;

    public final TimestampAdjuster timestampAdjuster;

    public final ParsableByteArray packetBuffer;

    public boolean hasPendingPcr;

    public boolean hasPendingFlag;
    public long ptsMicros;

    public long firstPcr;

    public TsTimestampReader() {
        this.timestampAdjuster = new TimestampAdjuster(0L);
        // All three times start unset, the same value the parser returns on bad input.
        this.ptsMicros = -9223372036854775807L;
        this.lastPcr = -9223372036854775807L;
        this.firstPcr = -9223372036854775807L;
        this.packetBuffer = new ParsableByteArray();
    }

    public final int readPayload(ExtractorInput extractorInput) {
        ParsableByteArray parsableByteArray = this.packetBuffer;
        parsableByteArray.reset(MathUtil.EMPTY_BYTE_ARRAY);
        this.hasPendingFlag = true;
        extractorInput.resetPeekPosition();
        return 0;
    }

    public final int readBigEndianInt(byte[] bArr, int i) {
        // Masking with 255 stops sign extension, so bytes 00 00 01 FF give 511 and not a negative
        // number.
        return ((bArr[i] & 255) << 24) | ((bArr[i + 1] & 255) << 16) | ((bArr[i + 2] & 255) << 8) | (bArr[i + 3] & 255);
    }

    // Reads the clock reference from the 9 bytes at the current position without consuming them;
    // returns the unset value when too few bytes remain or a marker bit does not match.
    public static long readPcrFromPacket(ParsableByteArray parsableByteArray) {
        int position = parsableByteArray.position;
        if (parsableByteArray.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] bArr = new byte[9];
        System.arraycopy(parsableByteArray.data, parsableByteArray.position, bArr, 0, 9);
        // Advancing and then restoring the position leaves the buffer unchanged, so the read is
        // only a peek.
        parsableByteArray.position += 9;
        parsableByteArray.setPosition(position);
        // The fixed bits checked sit in bytes 0, 2, 4, 5 and 8.
        if ((bArr[0] & 196) != 68 || (bArr[2] & 4) != 4 || (bArr[4] & 4) != 4 || (bArr[5] & 1) != 1 || (bArr[8] & 3) != 3) {
            return -9223372036854775807L;
        }
        // Builds a 33-bit value from bit groups in bytes 0 to 4: bits 3 to 5 of byte 0 give bits
        // 30 to 32, byte 1 fills bits 20 to 27, and the top five bits of byte 4 fill bits 0 to 4.
        return ((((long) bArr[0]) & 56) >> 3) << 30 | (3 & ((long) bArr[0])) << 28 | (255 & ((long) bArr[1])) << 20 | ((248 & ((long) bArr[2])) >> 3) << 15 | (3 & ((long) bArr[2])) << 13 | (255 & ((long) bArr[3])) << 5 | ((248 & ((long) bArr[4])) >> 3);
    }
}
