/*
 * Demultiplexes an FLV stream. sniff checks the file header, then read runs a state machine: read
 * the 9-byte file header, skip to each 11-byte tag header, and route each tag body to the audio
 * reader, the video reader or the script-data parser, which supplies duration and key frames for
 * the seek map. init must supply the TrackSink before read, whose state check fails otherwise. All
 * tag bodies pass through one reused buffer, and timestamps are rebased so that the first sample
 * starts at zero when no duration was found.
 */
package unnamed;

import java.io.IOException;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/**
 * Extracts data from the FLV container format.
 */
public final class FlvExtractor implements Extractor {

    /**
     * Parser states.
     */
    private static final int STATE_READING_HEADER = 1;
    private static final int STATE_SKIPPING_TO_TAG_HEADER = 2;
    private static final int STATE_READING_TAG_HEADER = 3;
    private static final int STATE_READING_TAG_DATA = 4;

    private static final int TAG_TYPE_AUDIO = 8;
    private static final int TAG_TYPE_VIDEO = 9;
    private static final int TAG_TYPE_SCRIPT_DATA = 18;

    private static final int FLV_HEADER_SIZE = 9;
    private static final int FLV_TAG_HEADER_SIZE = 11;
    /**
     * Marks an unknown time; it is compared with the script parser's durationUs to tell whether a
     * duration was found.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    private static final int RESULT_CONTINUE = 0;
    private static final int RESULT_END_OF_INPUT = -1;

    public final ParsableByteArray sniffBuffer;
    public final ParsableByteArray headerBuffer;
    public final ParsableByteArray tagHeaderBuffer;
    public final ParsableByteArray tagDataBuffer;

    public final TimestampAdjuster timestampAdjuster;
    public TrackSink trackOutput;
    public AudioTagPayloadReader audioReader;
    public AvcVideoTagPayloadReader videoReader;
    public int parserState;
    /**
     * Bytes to skip before the next tag header. This covers the 4-byte previous-tag-size field and
     * any padding after the file header.
     */
    public int bytesToNextTagHeader;
    public int tagType;
    public int tagDataSize;
    /**
     * Timestamp of the current tag in microseconds, computed from the millisecond value in its
     * header.
     */
    public long tagTimestampUs;
    /**
     * Set once any seek map has been given to trackOutput; after that, script tags are skipped
     * instead of parsed.
     */
    public boolean outputSeekMap;
    /**
     * Becomes true after the first tag whose reader reports a sample; firstTimestampOffset is then
     * added to every later tag timestamp.
     */
    public boolean seenFirstTag;

    public long firstTimestampOffset;

    // Ensures the factory class is initialized together with the extractor.
    static {
        FlvExtractorsFactory factory = FlvExtractorsFactory.INSTANCE;
    }

    public FlvExtractor() {
        sniffBuffer = new ParsableByteArray(4);
        headerBuffer = new ParsableByteArray(FLV_HEADER_SIZE);
        tagHeaderBuffer = new ParsableByteArray(FLV_TAG_HEADER_SIZE);
        tagDataBuffer = new ParsableByteArray();
        timestampAdjuster = new TimestampAdjuster();
        parserState = STATE_READING_HEADER;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // Each peekFully advances the peek position, so the three reads inspect bytes 0-2, then
        // 3-4, then 5-8.
        input.peekFully(sniffBuffer.data, 0, 3);
        sniffBuffer.setPosition(0);
        // "FLV" signature.
        if (sniffBuffer.readUnsignedInt24() != 4607062) {
            return false;
        }
        input.peekFully(sniffBuffer.data, 0, 2);
        sniffBuffer.setPosition(0);
        // Bytes 3-4 are read as one short, so the mask tests only the low byte, the flags byte; a
        // nonzero result rejects the stream.
        if ((sniffBuffer.readUnsignedShort() & 0xFA) != 0) {
            return false;
        }
        input.peekFully(sniffBuffer.data, 0, 4);
        sniffBuffer.setPosition(0);
        int headerSize = sniffBuffer.readInt();
        if (headerSize < FLV_HEADER_SIZE) {
            return false;
        }
        // Right after the declared header size, the first previous-tag-size field must be zero;
        // for example, headerSize 9 checks bytes 9-12.
        input.resetPeekPosition();
        input.advancePeekPosition(headerSize);
        input.peekFully(sniffBuffer.data, 0, 4);
        sniffBuffer.setPosition(0);
        return sniffBuffer.readInt() == 0;
    }

    @Override
    public void init(TrackSink output) {
        trackOutput = output;
    }

    @Override
    public void seek(long position, long timeUs) {
        // Position 0 re-reads the file header and forgets the first tag, so timestamps are rebased
        // again. Any other position is assumed to start exactly at a tag header.
        if (position == 0) {
            parserState = STATE_READING_HEADER;
            seenFirstTag = false;
        } else {
            parserState = STATE_READING_TAG_HEADER;
        }
        bytesToNextTagHeader = 0;
    }

    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public int read(ExtractorInput input, LongHolder seekPosition)
            throws IOException {
        // Throws if init has not supplied the output yet.
        Assertions.checkStateNotNull(trackOutput);
        // Loops until a payload reader takes a tag (continue) or the input ends cleanly at a
        // header (end of input). Skipped tags and script tags keep the loop going.
        while (true) {
            switch (parserState) {
                case STATE_READING_HEADER:
                    if (!readFlvHeader(input)) {
                        return RESULT_END_OF_INPUT;
                    }
                    break;
                case STATE_SKIPPING_TO_TAG_HEADER:
                    input.skipFully(bytesToNextTagHeader);
                    bytesToNextTagHeader = 0;
                    parserState = STATE_READING_TAG_HEADER;
                    break;
                case STATE_READING_TAG_HEADER:
                    if (!readTagHeader(input)) {
                        return RESULT_END_OF_INPUT;
                    }
                    break;
                case STATE_READING_TAG_DATA:
                    if (readTagData(input)) {
                        return RESULT_CONTINUE;
                    }
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Attempts to read the FLV header.
     *
     * Returns whether the header was read in full. If {@code false}, nothing was read.
     */
    private boolean readFlvHeader(ExtractorInput input) throws IOException {
        // The final true lets readFully report a clean end of input as false instead of throwing.
        if (!input.readFully(
                headerBuffer.data,
                0,
                FLV_HEADER_SIZE, true)) {
            return false;
        }
        headerBuffer.setPosition(0);
        headerBuffer.skipBytes(4);
        int flags = headerBuffer.readUnsignedByte();
        // Per the FLV header, bit 2 of the flags byte announces audio and bit 0 announces video.
        boolean hasAudio = (flags & 0x04) != 0;
        boolean hasVideo = (flags & 0x01) != 0;

        // Each reader is created only once, so re-reading the header after seek to position 0
        // keeps the existing tracks.
        if (hasAudio && audioReader == null) {
            audioReader = new AudioTagPayloadReader(
                    trackOutput.track(TAG_TYPE_AUDIO, 1));
        }
        if (hasVideo && videoReader == null) {
            videoReader = new AvcVideoTagPayloadReader(
                    trackOutput.track(TAG_TYPE_VIDEO, 2));
        }

        trackOutput.finish();

        // Skip the length of the header itself, and the first "previous tag size" field.
        int dataOffset = headerBuffer.readInt();
        if (dataOffset < FLV_HEADER_SIZE) {
            throw new IOException("Invalid FLV header size: " + dataOffset);
        }
        // For example, dataOffset 9 gives 9 - 9 + 4 = 4, just the previous-tag-size field; a
        // larger offset also skips the extra header bytes.
        bytesToNextTagHeader = dataOffset - FLV_HEADER_SIZE + 4;
        parserState = STATE_SKIPPING_TO_TAG_HEADER;
        return true;
    }

    /**
     * Attempts to read the next tag header.
     *
     * Returns whether the header was read in full. If {@code false}, nothing was read.
     */
    private boolean readTagHeader(ExtractorInput input) throws IOException {
        if (!input.readFully(
                tagHeaderBuffer.data,
                0,
                FLV_TAG_HEADER_SIZE, true)) {
            return false;
        }

        tagHeaderBuffer.setPosition(0);
        // Layout: 1 type byte, 3 size bytes, 3 lower timestamp bytes plus 1 upper timestamp byte,
        // then 3 skipped bytes.
        tagType = tagHeaderBuffer.readUnsignedByte();
        tagDataSize = tagHeaderBuffer.readUnsignedInt24();
        tagTimestampUs = tagHeaderBuffer.readUnsignedInt24();
        // The extra byte supplies bits 24-31 of the millisecond timestamp. For example, lower bits
        // 256 with upper byte 0 give 256 ms, stored as 256000 us.
        tagTimestampUs = ((tagHeaderBuffer.readUnsignedByte() << 24) | tagTimestampUs) * 1000L;
        tagHeaderBuffer.skipBytes(3);
        parserState = STATE_READING_TAG_DATA;
        return true;
    }

    /**
     * Hands the tag data to a payload reader or skips it.
     *
     * Returns whether a payload reader consumed the data.
     */
    private boolean readTagData(ExtractorInput input)
            throws IOException {
        long timestampUs;
        // Trace with no duration: a first tag at 5000000 us is emitted at 0 and sets
        // firstTimestampOffset to -5000000. A later tag at 5040000 us is then emitted at 40000.
        if (seenFirstTag) {
            timestampUs = firstTimestampOffset + tagTimestampUs;
        } else if (timestampAdjuster.durationUs == TIME_UNSET) {
            timestampUs = 0;
        } else {
            timestampUs = tagTimestampUs;
        }
        boolean sampleRead;
        boolean consumed;
        // An audio or video tag publishes an unseekable map when no script data came earlier.
        // Because outputSeekMap is then set, later script tags are skipped.
        if (tagType == TAG_TYPE_AUDIO && audioReader != null) {
            ensureSeekMap();
            sampleRead =
                    audioReader.consume(prepareTagData(input), timestampUs);
            consumed = true;
        } else if (tagType == TAG_TYPE_VIDEO && videoReader != null) {
            ensureSeekMap();
            sampleRead =
                    videoReader.consume(prepareTagData(input), timestampUs);
            consumed = true;
        } else if (tagType == TAG_TYPE_SCRIPT_DATA && !outputSeekMap) {
            sampleRead =
                    timestampAdjuster.consume(prepareTagData(input), timestampUs);
            long durationUs = timestampAdjuster.durationUs;
            if (durationUs != TIME_UNSET) {
                trackOutput
                        .seekMap(new DefaultSeekMap(timestampAdjuster.keyFrameTimesUs,
                                timestampAdjuster.keyFramePositions, durationUs));
                outputSeekMap = true;
            }
            consumed = true;
        } else {
            input.skipFully(tagDataSize);
            sampleRead = false;
            consumed = false;
        }
        // The offset is fixed by the first tag that yields a sample; when a duration is known, no
        // rebasing is applied.
        if (!seenFirstTag && sampleRead) {
            seenFirstTag = true;
            firstTimestampOffset =
                    timestampAdjuster.durationUs == TIME_UNSET ? -tagTimestampUs : 0;
        }
        bytesToNextTagHeader = 4; // There's a previous tag size integer before the next header.
        parserState = STATE_SKIPPING_TO_TAG_HEADER;
        return consumed;
    }

    @RequiresNonNull("extractorOutput")
    public final void ensureSeekMap() {
        if (!outputSeekMap) {
            trackOutput
                    .seekMap(new SeekMap.Unseekable(TIME_UNSET, 0L));
            outputSeekMap = true;
        }
    }

    public final ParsableByteArray prepareTagData(ExtractorInput input) throws IOException {
        byte[] currentData = tagDataBuffer.data;
        // The buffer grows to the larger of twice its size or the tag size: 100 bytes with a
        // 150-byte tag becomes 200, with a 500-byte tag 500. The same array serves every tag, so a
        // reader must finish with it before the next tag is read.
        if (tagDataSize > currentData.length) {
            tagDataBuffer.data = new byte[Math.max(currentData.length * 2, tagDataSize)];
            tagDataBuffer.position = 0;
            tagDataBuffer.limit = 0;
        } else {
            tagDataBuffer.setPosition(0);
        }
        // The limit equals the tag size, so readers see only this tag's bytes even when the array
        // is larger.
        tagDataBuffer.setLimit(tagDataSize);
        input.readFully(tagDataBuffer.data, 0, tagDataSize);
        return tagDataBuffer;
    }
}
