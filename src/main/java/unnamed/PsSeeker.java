/*
 * Binary-search seeker for MPEG program streams. BinarySeeker narrows byte ranges using
 * TimestampSearcher, which peeks a window of input and scans it for pack headers. For each pack it
 * reads the clock reference, converts it with the TimestampAdjuster, and skips the rest of the
 * pack. Each search reports whether the target time lies before, inside or after the window, as
 * byte positions relative to the input position.
 */
package unnamed;

import java.io.IOException;

public final class PsSeeker extends BinarySeeker {

    public PsSeeker(TimestampAdjuster timestampAdjuster, long durationUs, long inputLength) {
        // The time range given is 0 to durationUs + 1 and the byte range is 0 to inputLength.
        super(new IdentityConverter(), new TimestampSearcher(timestampAdjuster),
                durationUs, 0, durationUs + 1,
                0, inputLength, 188,
                1000);
    }

    /**
     * Assembles four bytes big-endian; the caller must ensure offset + 3 is in range. For example
     * bytes 00 00 01 BA give 442.
     */
    public static int readBigEndianInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16) |
                ((data[offset + 2] & 0xFF) << 8) | ((data[offset + 3] & 0xFF));
    }

    public static final class TimestampSearcher implements TimestampSeeker {

        public final TimestampAdjuster timestampAdjuster;
        public final ParsableByteArray buffer;

        public TimestampSearcher(TimestampAdjuster timestampAdjuster) {
            this.timestampAdjuster = timestampAdjuster;
            buffer = new ParsableByteArray();
        }

        @Override
        public void onSeekFinished() {
            // After a seek, the buffer is pointed at an empty array so the scan window is not
            // held.
            buffer.reset(MathUtil.EMPTY_BYTE_ARRAY);
        }

        @Override
        public SearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException {
            long inputPosition = input.getPosition();
            // At most 20000 bytes are peeked, fewer near the end of input; for example 5000 bytes
            // left gives a 5000-byte window. Result positions are inputPosition plus an offset in
            // this buffer.
            int bytesToSearch = (int) Math.min(20000, input.getLength() - inputPosition);
            buffer.reset(bytesToSearch);
            input.peekFully(buffer.data, 0, bytesToSearch);
            // -9223372036854775807L marks an unset time, -1 an unset position.
            long pcrValue = -9223372036854775807L;
            int pcrPosition = -1;
            int searchEndPosition = -1;

            int searchLimit;
            // The scan advances one byte at a time until four bytes form a pack start code.
            while (buffer.bytesLeft() >= 4) {
                int startCode = readBigEndianInt(buffer.data, buffer.position);
                // 442 (0x000001BA) is the pack start code.
                if (startCode != 442) {
                    buffer.skipBytes(1);
                    continue;
                }
                buffer.skipBytes(4);
                // The clock reference is read right after the start code; an unset result means
                // the pack gives no time, and it is just skipped.
                long pcr = TsTimestampReader.readPcrFromPacket(buffer);
                if (pcr != -9223372036854775807L) {
                    long timeUs = timestampAdjuster.adjustTsTimestamp(pcr);
                    // A time past the target ends the search: it reports the last earlier pack if
                    // one was seen, or overestimated otherwise. A time within 100000 below the
                    // target counts as found; for example target 5000000 and time 4950000 match.
                    // Earlier times are remembered and the scan continues.
                    if (timeUs > targetTimestamp) {
                        if (pcrValue == -9223372036854775807L) {
                            return SearchResult.overestimated(timeUs, inputPosition);
                        } else {
                            return SearchResult.targetFound(inputPosition + pcrPosition);
                        }
                    } else if (timeUs + 100000 > targetTimestamp) {
                        // The reported position is where the buffer stands after the clock
                        // reference was read, not the pack start.
                        return SearchResult.targetFound(inputPosition + buffer.position);
                    } else {
                        pcrValue = timeUs;
                        pcrPosition = buffer.position;
                    }
                }

                // searchLimit is the buffer end; truncated data jumps there, which also ends the
                // outer loop because no bytes are left.
                searchLimit = buffer.limit;
                // Skip the rest of the pack; on truncated data jump to the end of the buffer.
                skipPack:
                {
                    if (buffer.bytesLeft() < 10) {
                        buffer.setPosition(searchLimit);
                        break skipPack;
                    }

                    buffer.skipBytes(9);
                    // The low three bits give the stuffing length 0 to 7; for example a byte of
                    // 0xFA gives 2.
                    int packStuffingLength = buffer.readUnsignedByte() & 0x07;

                    if (buffer.bytesLeft() < packStuffingLength) {
                        buffer.setPosition(searchLimit);
                        break skipPack;
                    }
                    buffer.skipBytes(packStuffingLength);

                    if (buffer.bytesLeft() < 4) {
                        buffer.setPosition(searchLimit);
                        break skipPack;
                    }
                    startCode = readBigEndianInt(buffer.data, buffer.position);
                    // 443 (0x000001BB) is the system header start code.
                    if (startCode == 443) {
                        buffer.skipBytes(4);
                        // A 16-bit length follows the system header code, and the header body of
                        // that length is skipped.
                        int systemHeaderLength = buffer.readUnsignedShort();
                        if (buffer.bytesLeft() < systemHeaderLength) {
                            buffer.setPosition(searchLimit);
                            break skipPack;
                        }
                        buffer.skipBytes(systemHeaderLength);
                    }

                    // Skip PES packets until the next pack or the program end code (441).
                    while (true) {
                        if (buffer.bytesLeft() < 4) {
                            break;
                        }
                        startCode = readBigEndianInt(buffer.data, buffer.position);
                        // The loop stops at another pack, the end code, or any word without the 00
                        // 00 01 prefix, leaving the position there for the next outer pass.
                        if (startCode == 442 || startCode == 441
                                || (startCode >>> 8) != 0x000001) {
                            break;
                        }
                        buffer.skipBytes(4);
                        if (buffer.bytesLeft() < 2) {
                            buffer.setPosition(searchLimit);
                            break;
                        }
                        int pesPayloadLength = buffer.readUnsignedShort();
                        // The skip is clamped to the limit, so a length running past the window
                        // stops at the buffer end.
                        buffer.setPosition(Math.min(buffer.limit, buffer.position + pesPayloadLength));
                    }
                }

                // Marks where this pack's scan ended, with or without a time; an underestimated
                // result uses it as its byte position.
                searchEndPosition = buffer.position;
            }

            // If only earlier times were seen, the target lies beyond the window, so the latest
            // time and the end of the last scanned pack are reported. With no time at all the
            // result is NOT_FOUND.
            return pcrValue != -9223372036854775807L
                    ? SearchResult.underestimated(pcrValue, inputPosition + searchEndPosition)
                    : SearchResult.NOT_FOUND;
        }

    }

}
