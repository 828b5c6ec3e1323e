/*
 * Reassembles sections that may span several packets in one growable buffer, and passes each
 * finished section to a SampleReader. consume() reads the 3-byte header to learn the section
 * length and then fills in the rest of the section. The position field lets a section resume
 * across calls. needsResync drops data until the next payload unit start; init(), seek(), 0xFF
 * padding and a failed CRC all set it.
 */
package unnamed;

/**
 * Collects sections, skipping 0xFF padding and checking the optional CRC, and hands each
 * complete section to a {@link SampleReader}.
 */
public final class CrcBlockReader implements ElementaryStreamReader {

    public boolean crcEnabled;
    public boolean needsResync;
    /**
     * Whole section size: the 3 header bytes plus the 12-bit length taken from header bytes 2 and
     * 3.
     */
    public int blockLength;
    /**
     * Bytes of the current section held in buffer so far; 0 means the next byte starts a new
     * section.
     */
    public int position;
    public final SampleReader reader;
    public final ParsableByteArray buffer;

    public CrcBlockReader(SampleReader reader) {
        this.reader = reader;
        this.buffer = new ParsableByteArray(32);
    }

    @Override
    public void init(
            TimestampAdjuster timestampAdjuster,
            TrackSink extractorOutput,
            ElementaryStreamReader.TrackIdGenerator idGenerator
    ) {
        reader.init(timestampAdjuster, extractorOutput, idGenerator);
        needsResync = true;
    }

    @Override
    public void seek() {
        needsResync = true;
    }

    @Override
    public void consume(ParsableByteArray data, int flags) {
        boolean hasData = (flags & 1) != 0;
        // When the lowest flag bit is set, the first byte is a pointer to where the next section
        // starts. For example, a pointer byte at position 4 holding 5 leaves the position at 5
        // after the read, so the start is 5 + 5 = 10.
        int payloadUnitStartPosition = -1;
        if (hasData) {
            int skip = data.readUnsignedByte();
            payloadUnitStartPosition = data.position + skip;
        }

        if (needsResync) {
            // While resyncing, a packet without a payload unit start cannot hold a section start,
            // so it is dropped.
            if (!hasData) {
                return;
            }
            needsResync = false;
            // Jump past the tail of the previous section to the new section's first byte and
            // restart assembly.
            data.setPosition(payloadUnitStartPosition);
            position = 0;
        }

        while (data.bytesLeft() > 0) {
            if (position < 3) {
                if (position == 0) {
                    int b = data.readUnsignedByte();
                    // Only a peek: stepping back lets this byte be read again as part of the
                    // header.
                    data.setPosition(data.position - 1);
                    if (b == 0xFF) {
                        // 0xFF is padding up to the end of the packet; wait for the next payload
                        // unit start.
                        needsResync = true;
                        return;
                    }
                }

                // The header may be split across packets, so read only what remains of its 3
                // bytes.
                int bytesToRead = Math.min(data.bytesLeft(), 3 - position);
                data.readBytes(buffer.data, position, bytesToRead);

                position += bytesToRead;
                if (position == 3) {
                    buffer.setPosition(0);
                    buffer.setLimit(3);
                    buffer.skipBytes(1); // Skip the first header byte.

                    int scratch = buffer.readUnsignedByte();
                    int scratch2 = buffer.readUnsignedByte();

                    // Bit 0x80 of the second byte enables the CRC. For example, header bytes 0xB1,
                    // 0x20 set it and give a length of (0x1 << 8) | 0x20 = 288, so blockLength is
                    // 291.
                    crcEnabled = (scratch & 0x80) != 0;

                    int headerLength = ((scratch & 0x0F) << 8) | scratch2;
                    blockLength = 3 + headerLength;

                    if (buffer.data.length < blockLength) {
                        // Grow to at least the block size, or to double the current size when that
                        // is larger, but never past 4098, which is 3 + 0xFFF, the largest block
                        // the header allows.
                        int targetLength = Math.max(blockLength, buffer.data.length * 2);
                        targetLength = Math.min(4098, targetLength);
                        buffer.ensureCapacity(targetLength);
                    }
                }
            } else {
                int bytesToRead = Math.min(data.bytesLeft(), blockLength - position);
                data.readBytes(buffer.data, position, bytesToRead);
                position += bytesToRead;
                if (position == blockLength) {
                    if (crcEnabled) {
                        byte[] a = buffer.data;
                        int crc = -1;
                        // The running value is computed over every section byte, the trailing 4
                        // checksum bytes included; the section is accepted only if it ends at 0.
                        for (int i = 0; i < blockLength; i++) {
                            crc = MathUtil.CRC32_TABLE[((crc >>> 24)
                                    ^ (a[i] & 0xff)) & 0xff] ^ (crc << 8);
                        }
                        // A bad checksum drops this section and waits for the next payload unit
                        // start.
                        if (crc != 0) {
                            needsResync = true;
                            return;
                        }
                        buffer.setLimit(blockLength - 4); // Exclude the checksum bytes.
                    } else {
                        buffer.setLimit(blockLength);
                    }
                    // Rewind so the reader sees the section from its first header byte; resetting
                    // position starts the next section.
                    buffer.setPosition(0);
                    reader.consume(buffer);
                    position = 0;
                }
            }
        }
    }
}
