/*
 * Feeds a raw AC-3 stream to an Ac3Reader chunk by chunk, and the reader writes samples to the
 * track it creates in init, so init must run before read. sniff checks the input using only the
 * peek position. seek ignores both arguments and only resets the reader and the first-read flag.
 */
package unnamed;

import java.io.IOException;

public final class Ac3StreamExtractor implements Extractor {

    public final ParsableByteArray buffer = new ParsableByteArray(2786);
    public final Ac3Reader reader = new Ac3Reader(null);
    public boolean firstRead;

    static {
        AlternateExtractorsFactory factory = AlternateExtractorsFactory.INSTANCE;
    }

    @Override public final int read(ExtractorInput extractorInput, LongHolder positionHolder) throws IOException {
        int bytesRead = extractorInput.read(buffer.data, 0, 2786);
        if (bytesRead == -1) {
            return -1;
        }
        buffer.setPosition(0);
        buffer.setLimit(bytesRead);
        // The first chunk after construction or a seek restarts the reader's timestamps at zero.
        if (!firstRead) {
            reader.timeUs = 0L;
            firstRead = true;
        }
        reader.consume(buffer);
        return 0;
    }

    @Override public final void init(TrackSink output) {
        reader.createTracks(output, new ElementaryStreamReader.TrackIdGenerator(Integer.MIN_VALUE, 0, 1));
        output.finish();
        output.seekMap(new SeekMap.DefaultSeekMap(-9223372036854775807L, 0L));
    }

    @Override public final void seek(long position, long timeUs) {
        firstRead = false;
        reader.seek();
    }

    @Override public final boolean sniff(ExtractorInput extractorInput) throws IOException {
        ParsableByteArray scratch = new ParsableByteArray(10);
        int startPos = 0;
        // Skip any leading ID3 tags
        while (true) {
            extractorInput.peekFully(scratch.data, 0, 10);
            scratch.setPosition(0);
            // Each matching tag header adds its 10 bytes plus the synchsafe size after it to
            // startPos.
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            scratch.skipBytes(3);
            int length = scratch.readSynchSafeInt();
            startPos += 10 + length;
            extractorInput.advancePeekPosition(length);
        }
        extractorInput.resetPeekPosition();
        extractorInput.advancePeekPosition(startPos);
        int headerPosition = startPos;
        int validFramesCount = 0;
        while (true) {
            extractorInput.peekFully(scratch.data, 0, 6);
            scratch.setPosition(0);
            if (scratch.readUnsignedShort() != 2935) {
                validFramesCount = 0;
                extractorInput.resetPeekPosition();
                startPos++;
                // headerPosition stays fixed, so at most 8192 offsets past the tags are tried in
                // total.
                if (startPos - headerPosition >= 8192) {
                    return false;
                }
                extractorInput.advancePeekPosition(startPos);
            } else {
                validFramesCount++;
                // Four sync words in a row are required, each one frame length after the previous.
                if (validFramesCount >= 4) {
                    return true;
                }
                byte[] frameData = scratch.data;
                int frameType = -1;
                if (frameData.length >= 6) {
                    // If this field exceeds 10, the size is an 11-bit word count plus one from
                    // bytes 2 and 3, e.g. 511 gives (511 + 1) * 2 = 1024 bytes; otherwise a table
                    // is indexed by two bits and six bits of byte 4.
                    if (((frameData[5] & 248) >> 3 > 10)) {
                        frameType = (((frameData[2] & 7) << 8 | (frameData[3] & 255)) + 1) * 2;
                    } else {
                        frameType = Ac3FrameSizes.getSyncframeSize((frameData[4] & 192) >> 6, frameData[4] & 63);
                    }
                }
                if (frameType == -1) {
                    return false;
                }
                // Six bytes were already peeked, so only the rest of the frame is skipped.
                int remainingBytes = frameType - 6;
                extractorInput.advancePeekPosition(remainingBytes);
            }
        }
    }

    @Override public final void release() {

    }
}
