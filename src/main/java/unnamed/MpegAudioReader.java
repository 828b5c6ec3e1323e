/*
 * Splits an MPEG audio elementary stream into frames and writes each frame as one sample to the
 * track output. consume runs a three-state machine over each buffer: it scans for the frame sync,
 * collects the four-byte header, then copies the rest of the frame. State, byte counts and the
 * sync flag live in fields, so any step can stop at the end of a buffer and resume on the next
 * call. The first valid header also sets the track format, once. Sample times start at each
 * packet's time and advance by one frame duration per frame. createTracks must run before consume.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

public final class MpegAudioReader implements ElementaryStreamReader {

    private static final int STATE_FINDING_HEADER = 0;
    private static final int STATE_READING_HEADER = 1;
    private static final int STATE_READING_FRAME = 2;

    public final ParsableByteArray scratch;
    public final MpegAudioUtil.Header header;
    public final String language;

    public String trackId;
    public TrackOutput output;

    public int state;
    public int frameBytesRead;
    /**
     * True when the last byte scanned was 0xFF. It is kept across calls so that a sync split
     * between two buffers is still found.
     */
    public boolean seenFrameSync;

    public long frameDurationUs;
    public int frameSize;
    public long sampleTimeUs;
    public boolean formatSet;

    public MpegAudioReader(String language) {
        state = STATE_FINDING_HEADER;
        scratch = new ParsableByteArray(4);
        // The first header byte is always 0xFF and findHeader consumes it while searching, so it
        // is written here once.
        scratch.data[0] = (byte) 0xFF;
        header = new MpegAudioUtil.Header();
        this.language = language;
    }

    @Override
    public void seek() {
        // Drops any partial header or frame so that scanning restarts at the next sync. The sample
        // time is left for packetStarted to reset.
        state = STATE_FINDING_HEADER;
        frameBytesRead = 0;
        seenFrameSync = false;
    }

    @Override
    public void consume(ParsableByteArray data) {
        Checks.checkStateNotNull(output);

        // Dispatching continues until the handlers have taken every byte of this buffer.
        while (data.bytesLeft() > 0) {
            switch (state) {
                case STATE_FINDING_HEADER:
                    findHeader(data);
                    break;
                case STATE_READING_HEADER:
                    readHeaderRemainder(data);
                    break;
                case STATE_READING_FRAME:
                    readFrameRemainder(data);
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public void packetFinished() {
    }

    @Override
    public void packetStarted(long pesTimeUs, int flags) {
        // Each packet restarts sample timing at its own timestamp, replacing the time advanced
        // from earlier frames.
        sampleTimeUs = pesTimeUs;
    }

    @Override
    public void createTracks(TrackSink trackSink, TsPayloadReader.TrackIdGenerator idGenerator) {
        idGenerator.generateNewId();
        trackId = idGenerator.getFormatId();
        // 1 is the audio track type
        output = trackSink.track(idGenerator.getTrackId(), 1);
    }

    private void findHeader(ParsableByteArray source) {
        byte[] data = source.data;
        int startOffset = source.position;
        int endOffset = source.limit;
        for (int i = startOffset; i < endOffset; i++) {
            // A sync is a 0xFF byte followed by a byte whose top three bits are set. For example,
            // FF FB matches because 0xFB & 0xE0 is 0xE0, while FF 1B does not.
            boolean found = (data[i] & 0xFF) == 0xFF;
            boolean seenAllOfHeader = seenFrameSync && (data[i] & 0xE0) == 0xE0;
            seenFrameSync = found;
            if (seenAllOfHeader) {
                // Prepare to start reading at the second byte of the header
                source.setPosition(i + 1);
                seenFrameSync = false;
                scratch.data[1] = data[i];
                // Bytes 0 and 1 of scratch now hold the start of the header, so two of its four
                // bytes count as read.
                frameBytesRead = 2;
                state = STATE_READING_HEADER;
                return;
            }
        }
        // No sync was found in this buffer, so all of it is skipped, and seenFrameSync remembers a
        // trailing 0xFF.
        source.setPosition(endOffset);
    }

    private void readHeaderRemainder(ParsableByteArray source) {
        // Only the missing header bytes are read. With 2 already read and 1 byte left in the
        // buffer, 1 is taken and the method returns to wait for more.
        int bytesToRead = Math.min(source.bytesLeft(), 4 - frameBytesRead);
        source.readBytes(scratch.data, frameBytesRead, bytesToRead);
        frameBytesRead += bytesToRead;
        if (frameBytesRead < 4) {
            // We haven't read the whole header yet.
            return;
        }

        scratch.setPosition(0);
        if (!header.setForHeaderData(scratch.readInt())) {
            // We thought we'd found a frame sync, but we hadn't.
            frameBytesRead = 0;
            state = STATE_READING_HEADER;
            return;
        }

        frameSize = header.frameSize;
        if (!formatSet) {
            // Multiplying before dividing keeps precision. For example, 1152 samples per frame at
            // 44100 Hz gives 1,000,000 × 1152 / 44100 = 26122 µs after integer division. The value
            // is taken from the first valid header only.
            frameDurationUs = 1000000L * header.samplesPerFrame / header.sampleRate;
            Format.Builder builder = new Format.Builder();
            builder.id = trackId;
            builder.sampleMimeType = header.mimeType;
            builder.maxInputSize = 4096;
            builder.channelCount = header.channels;
            builder.sampleRate = header.sampleRate;
            builder.language = language;
            Format format = builder.build();
            output.format(format);
            formatSet = true;
        }

        scratch.setPosition(0);
        // The four header bytes are written first as sample data, so frameSize counts them and
        // readFrameRemainder continues from frameBytesRead = 4.
        output.sampleData(scratch, 4);
        state = STATE_READING_FRAME;
    }

    private void readFrameRemainder(ParsableByteArray source) {
        int bytesToRead = Math.min(source.bytesLeft(), frameSize - frameBytesRead);
        output.sampleData(source, bytesToRead);
        frameBytesRead += bytesToRead;
        if (frameBytesRead < frameSize) {
            // We haven't read the whole frame yet.
            return;
        }
        // Once frameSize bytes have been written, they are committed as one sample at
        // sampleTimeUs. The time then advances by one frame duration for the next frame.
        output.sampleMetadata(sampleTimeUs, 1, frameSize, 0, null);
        sampleTimeUs += frameDurationUs;
        frameBytesRead = 0;
        state = STATE_FINDING_HEADER;
    }

}
