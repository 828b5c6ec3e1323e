/*
 * Pulls AC-4 frames out of a byte stream using three states: scan for the two-byte sync word,
 * gather a 16-byte header, then pass the frame body through to the sample output. A header buffer
 * and a bit reader share one 16-byte array, so bytes copied into the buffer are exactly what the
 * header parser reads. createTracks must run before consume, because consume requires the output.
 * packetStarted sets the time stamp for the next finished frame, and that stamp then advances by
 * one frame's duration per frame. seek drops any partial sync word, header or frame.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

public final class Ac4TrackReader implements StreamPayloadReader {
    private static final int STATE_FINDING_SYNC = 0;
    private static final int STATE_READING_HEADER = 1;
    private static final int STATE_READING_FRAME = 2;

    public String formatId;
    public SampleOutput output;

    public int state;
    /**
     * Counts bytes of the current frame handled so far, including the 16 header bytes, so the
     * frame state compares it with frameSize as a whole-frame length.
     */
    public int bytesRead;
    // Used to find the header.
    public boolean seenSyncByte;
    /**
     * Records whether the second sync byte was 0x41 rather than 0x40, so the header can be rebuilt
     * with the same byte.
     */
    public boolean isSyncType65;

    // Used when parsing the header.
    public long sampleDurationUs;

    public Format format;
    public int frameSize;

    public final BitReader bitReader;
    public final ByteReader headerBuffer;
    public final String language;

    // Used when reading the samples.
    public long timeUs;

    public Ac4TrackReader(String language) {
        // Both readers wrap the same array, so writes through headerBuffer are seen by bitReader
        // without copying.
        bitReader = new BitReader(new byte[16]);
        headerBuffer = new ByteReader(bitReader.data);
        state = STATE_FINDING_SYNC;
        seenSyncByte = false;
        isSyncType65 = false;
        this.language = language;
    }

    @Override
    public void seek() {
        state = STATE_FINDING_SYNC;
        bytesRead = 0;
        seenSyncByte = false;
        isSyncType65 = false;
    }

    @Override
    public void packetStarted(long pesTimeUs, int flags) {
        timeUs = pesTimeUs;
    }

    @Override
    public void createTracks(TrackSink trackSink, ElementaryStreamReader.TrackIdGenerator idGenerator) {
        idGenerator.generateNewId();
        formatId = idGenerator.getTrackId();
        output = trackSink.track(idGenerator.getId(), 1);
    }

    @Override
    public void packetFinished() {
        // Do nothing.
    }

    @Override
    public void consume(ByteReader data) {
        StateChecks.checkNotNull(output);
        while (data.bytesLeft() > 0) {
            switch (state) {
                case STATE_FINDING_SYNC:
                    if (skipToNextSync(data)) {
                        state = STATE_READING_HEADER;
                        // skipToNextSync has already consumed the sync word, so it is written back
                        // as the first two header bytes; the parser then sees the full header, and
                        // bytesRead starts at 2.
                        headerBuffer.data[0] = (byte) 0xAC;
                        headerBuffer.data[1] = (byte) (isSyncType65 ? 0x41 : 0x40);
                        bytesRead = 2;
                    }
                    break;

                case STATE_READING_HEADER:
                { // {} block to define headerBytes inline.
                    byte[] headerBytes = headerBuffer.data;
                    // Copies only what the input holds, so a header split across calls is finished
                    // on a later call; e.g. with 5 bytes left and bytesRead 2, all 5 are copied
                    // and bytesRead becomes 7.
                    int bytesToRead = Math.min(data.bytesLeft(), 16 - bytesRead);
                    System.arraycopy(data.data, data.position, headerBytes, bytesRead, bytesToRead);
                    data.position += bytesToRead;
                    bytesRead += bytesToRead;

                    if (bytesRead == 16) {
                        // Parse the header.
                        bitReader.setPosition(0);
                        Ac4HeaderParser.SyncFrameInfo frame = Ac4HeaderParser.parseSyncFrame(bitReader);

                        // Set the format.
                        if (format == null || 2 != format.NUl || frame.sampleRate != format.nuL ||
                                ! "audio/ac4".equals(format.aUX)) {
                            Format.V builder = new Format.V();
                            builder.Code = formatId;
                            builder.aux = "audio/ac4";
                            builder.CoN = 2;
                            builder.cON = frame.sampleRate;
                            builder.I = language;
                            format = builder.Code();
                            output.format(format);
                        }

                        frameSize = frame.frameSize;
                        // Duration in microseconds, e.g. 2048 samples at 48000 gives
                        // 2048*1000000/48000 = 42666 with integer division dropping the fraction.
                        sampleDurationUs = frame.sampleCount * 1000000L / format.nuL;

                        // Write the header to the output.
                        headerBuffer.setPosition(0);
                        output.appendBytes(headerBuffer, 16);
                        state = STATE_READING_FRAME;
                    }
                    break;
                }

                case STATE_READING_FRAME:
                {
                    // Reads no further than the frame end, so bytes past it stay in data for the
                    // next sync search.
                    int bytesToRead = Math.min(data.bytesLeft(), frameSize - bytesRead);
                    output.appendBytes(data, bytesToRead);
                    bytesRead += bytesToRead;
                    if (bytesRead == frameSize) {
                        // One sample with flag 1 covers the whole frame; advancing timeUs
                        // afterwards gives later frames in the same packet increasing times.
                        output.sampleMetadata(timeUs, 1, frameSize, 0, null);
                        timeUs += sampleDurationUs;
                        state = STATE_FINDING_SYNC;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Skips to the next sync word and returns whether one was found. If none was found, the
     * position of {@code pesBuffer} is left pointing to the end of the buffer.
     */
    private boolean skipToNextSync(ByteReader pesBuffer) {
        while (pesBuffer.bytesLeft() > 0) {
            if (!seenSyncByte) {
                // A lone 0xAC is remembered across calls, so a sync word split between two buffers
                // is still found.
                seenSyncByte = pesBuffer.readUnsignedByte() == 0xAC;
            } else  {
                int secondByte = pesBuffer.readUnsignedByte();
                // If the second byte is again 0xAC, it may start a sync word itself, so the flag
                // stays set instead of restarting the search.
                seenSyncByte = secondByte == 0xAC;
                //The second byte of an ac4 sync_word can be either 0x40 or 0x41
                if (secondByte == 0x40 || secondByte == 0x41) {
                    isSyncType65 = secondByte == 0x41;
                    return true;
                }
            }
        }

        return false;
    }
}
