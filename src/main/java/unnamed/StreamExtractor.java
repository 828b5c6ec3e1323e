/*
 * Detects and reads a stream of sync-word framed packets that may follow leading ID3 tags, passing
 * raw chunks to an ElementReader. init must run first to give the reader its tracks; each read
 * then pushes up to 2048 bytes. sniff and skipId3Tags only peek, sharing id3Buffer, whose array
 * bitReader also reads, so peeked header bytes are visible to both. seek resets the reader and
 * sets the timestamp for the next read.
 */
package unnamed;

import java.io.IOException;

/**
 * Extractor for streams of sync-word framed packets, skipping leading ID3 tags.
 */
public final class StreamExtractor implements Extractor {
    static {
        // Triggers loading of the factory class.
        ExtractorFactory2 factory = ExtractorFactory2.INSTANCE;
    }

    public final ElementReader reader;
    public final ParsableByteArray buffer;
    public final ParsableByteArray id3Buffer;
    public final BitReader bitReader;
    public TrackSink output;
    public boolean sentSeekMap;
    public boolean sentFirstSample;
    public long timestampOffset;
    public int frameIndex;
    public long id3Size;

    public StreamExtractor(int flags) {
        this.reader = new ElementReader(true, null);
        this.buffer = new ParsableByteArray(2048);
        this.frameIndex = -1;
        // -1 marks the ID3 size as not yet measured; only the first measurement is recorded.
        this.id3Size = -1L;
        this.id3Buffer = new ParsableByteArray(10);
        this.bitReader = new BitReader(this.id3Buffer.data);
    }

    @Override
    public final void init(TrackSink trackSink) {
        this.output = trackSink;
        this.reader.createTracks(trackSink, new PayloadReader.TrackIdGenerator(Integer.MIN_VALUE, 0, 1));
        trackSink.finish();
    }

    public final int skipId3Tags(ExtractorInput input) throws IOException {
        int offset = 0;

        while (true) {
            input.peekFully(this.id3Buffer.data, 0, 10);
            this.id3Buffer.setPosition(0);
            // 4801587 is the "ID3" tag header.
            if (this.id3Buffer.readUnsignedInt24() != 4801587) {
                break;
            }

            // Skips the 2 version bytes and the flags byte, then reads the 4-byte synchsafe size
            // at 7 bits per byte: bytes 00 00 02 01 give 257, so offset grows by 267.
            this.id3Buffer.skipBytes(3);
            int tagSize = this.id3Buffer.readSynchSafeInt();
            offset += 10 + tagSize;
            // The 10 header bytes are already peeked, so advancing by the tag size lands on the
            // next possible header.
            input.advancePeekPosition(tagSize);
        }

        input.resetPeekPosition();
        input.advancePeekPosition(offset);
        if (this.id3Size == -1L) {
            this.id3Size = offset;
        }

        return offset;
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        int offset = this.skipId3Tags(input);
        final int startPosition = offset;

        while (true) {
            int validFrames = 0;
            int totalFrameSize = 0;

            while (true) {
                input.peekFully(this.id3Buffer.data, 0, 2);
                this.id3Buffer.setPosition(0);
                if (!ElementReader.isSyncWord(this.id3Buffer.readUnsignedShort())) {
                    // On a mismatch the search restarts one byte further on with both counts
                    // cleared; after 8192 shifts past the tags the stream is rejected.
                    input.resetPeekPosition();
                    ++offset;
                    if (offset - startPosition >= 8192) {
                        return false;
                    }
                    input.advancePeekPosition(offset);
                    break;
                }

                ++validFrames;
                // The check comes before the current frame is added, so only earlier frames count.
                // Example: 100-byte frames succeed at the fourth sync word (total 300); 50-byte
                // frames need a fifth (total 200).
                if (validFrames >= 4 && totalFrameSize > 188) {
                    return true;
                }

                input.peekFully(this.id3Buffer.data, 0, 4);
                this.bitReader.setBitPosition(14);
                // 13-bit frame length read from bit 14 of the 4 bytes after the sync word; a
                // length of 6 or less rejects the stream.
                int frameSize = this.bitReader.readUnsignedBits(13);
                if (frameSize <= 6) {
                    return false;
                }

                // Six bytes of this frame have been peeked (2, then 4), so this lands on the next
                // frame's sync word.
                input.advancePeekPosition(frameSize - 6);
                totalFrameSize += frameSize;
            }
        }
    }

    @Override
    public final int read(ExtractorInput input, LongHolder seekPosition) throws IOException {
        Assertions.checkStateNotNull(this.output);
        input.getLength();
        int bytesRead = input.read(this.buffer.data, 0, 2048);
        boolean endOfInput = bytesRead == -1;

        if (!this.sentSeekMap) {
            // Sent once, before the end-of-input check, so even an empty stream gets a seek map.
            this.output.seekMap(new SeekMap.DefaultSeekMap(-9223372036854775807L, 0L));
            this.sentSeekMap = true;
        }

        if (endOfInput) {
            return -1;
        } else {
            this.buffer.setPosition(0);
            this.buffer.setLimit(bytesRead);
            // Only the first read after init or seek stamps the reader with timestampOffset.
            if (!this.sentFirstSample) {
                this.reader.timeUs = this.timestampOffset;
                this.sentFirstSample = true;
            }

            this.reader.consume(this.buffer);
            return 0;
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Clearing the flag makes the next read apply the new timeUs to the reader.
        this.sentFirstSample = false;
        this.reader.seek();
        this.timestampOffset = timeUs;
    }

    @Override
    public final void release() {
    }
}
