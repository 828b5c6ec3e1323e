/*
 * Demuxes an MPEG program stream into tracks, one pack or packet per read call. With a known input
 * length it first finds the first and last pack clock values, seeking to the file's tail and head,
 * and turns their difference into a duration. From that it sets either a seekable map or a
 * non-seekable one. It then scans start codes, skips pack and system headers, and builds a PES
 * reader the first time an audio, video or private stream id appears. It parses each packet's PTS
 * through a shared time offset adjuster and feeds the payload to the stream's reader.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;

public final class MpegPsExtractor implements Extractor {
    /**
     * Once set, no new stream readers are made, and packets from unknown streams are skipped.
     */
    public boolean foundAllTracks;
    public boolean foundAudioTrack;
    public PsSeeker seeker;
    /**
     * Input position at which the most recent new audio or video stream was seen; it sets how far
     * track discovery continues.
     */
    public long lastTrackPosition;
    public TrackSink output;
    public boolean foundVideoTrack;
    public boolean hasOutputSeekMap;
    /**
     * One instance is shared by every PES reader and by seek, so all tracks are shifted by the
     * same offset.
     */
    public final TimeOffsetAdjuster timestampAdjuster;
    /**
     * Scratch buffer, 4096 bytes at start, reused for start codes, header peeks and whole packets.
     */
    public final ParsableByteArray buffer;
    /**
     * PES readers keyed by the stream id, the low byte of the packet start code.
     */
    public final SparseArray<PesReader> readers;
    public final TsTimestampReader timestampReader;

    static {
        // Forces the factory class to be initialized.
        ExtractorFactory3 factory = ExtractorFactory3.INSTANCE;
    }

    public MpegPsExtractor() {
        TimeOffsetAdjuster adjuster = new TimeOffsetAdjuster(0L);
        this.timestampAdjuster = adjuster;
        this.buffer = new ParsableByteArray(4096);
        this.readers = new SparseArray<>();
        this.timestampReader = new TsTimestampReader();
    }

    @Override
    public final void init(TrackSink trackSink) {
        this.output = trackSink;
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) throws IOException {
        byte[] bArr = new byte[14];
        extractorInput.peekFully(bArr, 0, 14);
        // The first four bytes must assemble big-endian to 442 (bytes 00 00 01 BA), and bytes 4,
        // 6, 8, 9 and 12 must carry the fixed marker bits of a pack header.
        if (442 != (bArr[3] & 255) + ((bArr[0] & 255) << 24) + ((bArr[1] & 255) << 16) + ((bArr[2] & 255) << 8) || (bArr[4] & 196) != 68 || (bArr[6] & 4) != 4 || (bArr[8] & 4) != 4 || (bArr[9] & 1) != 1 || (bArr[12] & 3) != 3) {
            return false;
        }
        // The low three bits of byte 13 give how many extra header bytes follow; they are skipped
        // before the next check.
        extractorInput.advancePeekPosition(bArr[13] & 7);
        extractorInput.peekFully(bArr, 0, 3);
        // A start-code prefix 00 00 01, assembling to 1, must come right after the pack header.
        return 1 == ((bArr[2] & 255) + ((bArr[0] & 255) << 16) + ((bArr[1] & 255) << 8));
    }

    @Override
    public final int read(ExtractorInput input, SeekPositionHolder seekPosition) throws IOException {
        // init must have been called first.
        StateChecks.checkNotNull(this.output);
        long length = input.getLength();
        // With a known length, the duration is read from the first and last pack timestamps first.
        if (length != -1L) {
            TsTimestampReader reader = this.timestampReader;
            if (!reader.durationReadFinished) {
                if (!reader.lastScrRead) {
                    long inputLength = input.getLength();
                    // The search window is the last 20000 bytes, or the whole input if it is
                    // shorter. For example, a 100000-byte file searches from 80000, and a
                    // 5000-byte file searches from 0.
                    int searchLength = (int) Math.min(20000L, inputLength);
                    long searchStart = inputLength - searchLength;
                    // The tail is only read once the input is at searchStart; otherwise a seek
                    // there is requested and 1 is returned.
                    if (input.getPosition() == searchStart) {
                        reader.buffer.reset(searchLength);
                        input.resetPeekPosition();
                        input.peekFully(reader.buffer.data, 0, searchLength);
                        ParsableByteArray scanBuffer = reader.buffer;
                        long scr = -9223372036854775807L;
                        int start = scanBuffer.position;
                        // Scans backwards, so the last pack header with a valid clock value wins;
                        // if none is found, lastScr stays unset.
                        for (int offset = scanBuffer.limit - 4; offset >= start; offset--) {
                            if (reader.peekIntAt(scanBuffer.data, offset) == 442) {
                                scanBuffer.setPosition(offset + 4);
                                long value = TsTimestampReader.readScrValue(scanBuffer);
                                if (value != -9223372036854775807L) {
                                    scr = value;
                                    break;
                                }
                            }
                        }
                        reader.lastScr = scr;
                        reader.lastScrRead = true;
                        return 0;
                    }
                    // Reached when the input is not yet at the tail, so the caller repositions and
                    // calls read again.
                    seekPosition.position = searchStart;
                } else {
                    // With no usable last clock value, the duration cannot be computed, so the
                    // duration phase ends with durationUs unchanged.
                    if (reader.lastScr == -9223372036854775807L) {
                        reader.finishReadDuration(input);
                        return 0;
                    }
                    if (reader.firstScrRead) {
                        long firstScr = reader.firstScr;
                        if (firstScr == -9223372036854775807L) {
                            reader.finishReadDuration(input);
                            return 0;
                        }
                        long firstTime = reader.timestampAdjuster.adjustTimestamp(firstScr);
                        // Both ends go through the same adjuster, so the duration is the adjusted
                        // last value minus the adjusted first.
                        reader.durationUs = reader.timestampAdjuster.adjustTimestamp(reader.lastScr) - firstTime;
                        reader.finishReadDuration(input);
                        return 0;
                    }
                    // The head search uses the same 20000-byte cap, from position 0.
                    int searchLength = (int) Math.min(20000L, input.getLength());
                    if (input.getPosition() == 0L) {
                        reader.buffer.reset(searchLength);
                        input.resetPeekPosition();
                        input.peekFully(reader.buffer.data, 0, searchLength);
                        ParsableByteArray scanBuffer = reader.buffer;
                        long scr = -9223372036854775807L;
                        int end = scanBuffer.limit;
                        // Scans forwards and stops at the first pack header that yields a valid
                        // clock value.
                        for (int offset = scanBuffer.position; offset < end - 3; offset++) {
                            if (reader.peekIntAt(scanBuffer.data, offset) == 442) {
                                scanBuffer.setPosition(offset + 4);
                                long value = TsTimestampReader.readScrValue(scanBuffer);
                                if (value != -9223372036854775807L) {
                                    scr = value;
                                    break;
                                }
                            }
                        }
                        reader.firstScr = scr;
                        reader.firstScrRead = true;
                        return 0;
                    }
                    // Seeks back to the start to read the head; after this, 1 tells the caller a
                    // seek position was set.
                    seekPosition.position = 0L;
                }
                return 1;
            }
        }
        if (!this.hasOutputSeekMap) {
            this.hasOutputSeekMap = true;
            TsTimestampReader reader = this.timestampReader;
            long durationUs = reader.durationUs;
            // A known duration gives a binary-search seeker over the input length. Otherwise the
            // map is non-seekable and carries the unset duration.
            if (durationUs != -9223372036854775807L) {
                PsSeeker psSeeker = new PsSeeker(reader.timestampAdjuster, durationUs, length);
                this.seeker = psSeeker;
                this.output.setSeekMap(psSeeker.seekMap);
            } else {
                this.output.setSeekMap(new SeekMapping.NonSeekable(durationUs, 0L));
            }
        }
        BinarySeeker binarySeeker = this.seeker;
        // While a seek is in progress, the seeker takes over the read call until it finishes.
        if (binarySeeker != null && binarySeeker.isSeeking()) {
            return this.seeker.handlePendingSeek(input, seekPosition);
        }
        input.resetPeekPosition();
        long remaining;
        if (length != -1L) {
            remaining = length - input.getPeekPosition();
        } else {
            remaining = -1L;
        }
        // Fewer than four bytes left means no start code can follow, so the stream is treated as
        // ended.
        if (remaining != -1L && remaining < 4L) {
            return -1;
        }
        if (!input.tryPeekFully(this.buffer.data, 0, 4, true)) {
            return -1;
        }
        this.buffer.setPosition(0);
        int startCode = this.buffer.readInt();
        // End of stream code.
        if (startCode == 441) {
            return -1;
        }
        // Pack header.
        if (startCode == 442) {
            input.peekFully(this.buffer.data, 0, 10);
            this.buffer.setPosition(9);
            // Pack header: byte 9's low three bits plus the 14 fixed bytes are skipped. For
            // example, a value of 2 skips 16 bytes.
            input.skipFully((this.buffer.readUnsignedByte() & 7) + 14);
            return 0;
        }
        // System header.
        if (startCode == 443) {
            input.peekFully(this.buffer.data, 0, 2);
            this.buffer.setPosition(0);
            // System header: the two-byte length after the start code plus 6 bytes for the code
            // and the length field.
            input.skipFully(this.buffer.readUnsignedShort() + 6);
            return 0;
        }
        // The top three bytes must be 00 00 01; otherwise one byte is dropped so the scan can
        // resync on the next call.
        if ((startCode & ~0xff) >> 8 != 1) {
            input.skipFully(1);
            return 0;
        }
        int streamId = startCode & 0xff;
        PesReader pesReader = this.readers.get(streamId);
        if (!this.foundAllTracks) {
            if (pesReader == null) {
                StreamPayloadReader payloadReader = null;
                // Stream id 189 gets a private stream reader and counts as an audio stream.
                if (streamId == 189) {
                    payloadReader = new PrivateStreamReader(null);
                    this.foundAudioTrack = true;
                    this.lastTrackPosition = input.getPosition();
                } else if ((streamId & 0xe0) == 192) {
                    payloadReader = new AudioStreamReader(null);
                    this.foundAudioTrack = true;
                    this.lastTrackPosition = input.getPosition();
                } else if ((streamId & 0xf0) == 224) {
                    payloadReader = new VideoStreamReader(null);
                    this.foundVideoTrack = true;
                    this.lastTrackPosition = input.getPosition();
                }
                if (payloadReader != null) {
                    // Track ids are derived from the stream id, so each stream keeps its own
                    // track.
                    PayloadReaders.TrackIdGenerator idGenerator = new PayloadReaders.TrackIdGenerator(Integer.MIN_VALUE, streamId, 256);
                    payloadReader.createTracks(this.output, idGenerator);
                    pesReader = new PesReader(payloadReader, this.timestampAdjuster);
                    this.readers.put(streamId, pesReader);
                }
            }
            // With both audio and video found, discovery stops 8192 bytes past the last new
            // stream, otherwise at 1048576 bytes. For example, audio at 5000 and video at 12000
            // gives 20192.
            long maxSearchPosition = this.foundAudioTrack && this.foundVideoTrack ? this.lastTrackPosition + 8192L : 1048576L;
            if (input.getPosition() > maxSearchPosition) {
                this.foundAllTracks = true;
                this.output.endTracks();
            }
        }
        input.peekFully(this.buffer.data, 0, 2);
        this.buffer.setPosition(0);
        // The length field excludes the start code and itself, hence the added 6. For example,
        // bytes 00 20 make a 38-byte packet.
        int packetLength = this.buffer.readUnsignedShort() + 6;
        if (pesReader == null) {
            input.skipFully(packetLength);
        } else {
            this.buffer.reset(packetLength);
            input.readFully(this.buffer.data, 0, packetLength);
            // Skips the start code and the length field to reach the PES header.
            this.buffer.setPosition(6);
            ParsableByteArray packet = this.buffer;
            // These three header bytes hold the PTS and DTS flags and, in the last byte, the
            // length of the optional header that follows.
            packet.readBytes(pesReader.headerBits.data, 0, 3);
            pesReader.headerBits.setPosition(0);
            pesReader.headerBits.skipBits(8);
            pesReader.ptsFlag = pesReader.headerBits.readBit();
            pesReader.dtsFlag = pesReader.headerBits.readBit();
            pesReader.headerBits.skipBits(6);
            // The optional header, which holds the timestamps, is read into headerBits in full.
            int headerLength = pesReader.extendedHeaderLength = pesReader.headerBits.readBits(8);
            packet.readBytes(pesReader.headerBits.data, 0, headerLength);
            pesReader.headerBits.setPosition(0);
            pesReader.timeUs = 0L;
            if (pesReader.ptsFlag) {
                pesReader.headerBits.skipBits(4);
                // The 33-bit timestamp is split 3 + 15 + 15 bits with a marker bit after each
                // part, so the parts are shifted by 30, 15 and 0 and then ORed together.
                long ptsHigh = (long) pesReader.headerBits.readBits(3) << 30;
                pesReader.headerBits.skipBits(1);
                long ptsMiddle = ptsHigh | pesReader.headerBits.readBits(15) << 15;
                pesReader.headerBits.skipBits(1);
                long pts = ptsMiddle | pesReader.headerBits.readBits(15);
                pesReader.headerBits.skipBits(1);
                // A DTS is passed to the adjuster only once per reader until the next seek, and
                // the returned value is not used.
                if (!pesReader.dtsRead && pesReader.dtsFlag) {
                    pesReader.headerBits.skipBits(4);
                    long dtsHigh = (long) pesReader.headerBits.readBits(3) << 30;
                    pesReader.headerBits.skipBits(1);
                    long dtsMiddle = dtsHigh | pesReader.headerBits.readBits(15) << 15;
                    pesReader.headerBits.skipBits(1);
                    long dts = dtsMiddle | pesReader.headerBits.readBits(15);
                    pesReader.headerBits.skipBits(1);
                    pesReader.timestampAdjuster.adjustTimestamp(dts);
                    pesReader.dtsRead = true;
                }
                // Packets without a PTS keep timeUs at 0.
                pesReader.timeUs = pesReader.timestampAdjuster.adjustTimestamp(pts);
            }
            // Each payload is passed as one complete unit between packetStarted and
            // packetFinished.
            pesReader.reader.packetStarted(pesReader.timeUs, 4);
            pesReader.reader.consume(packet);
            pesReader.reader.packetFinished();
            ParsableByteArray packetBuffer = this.buffer;
            // The limit is restored to the whole array so the next peek can use the full buffer.
            packetBuffer.setLimit(packetBuffer.data.length);
        }
        return 0;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // The adjuster is reset when it has no offset yet, or when its first sample time is
        // nonzero and differs from the target time.
        if ((this.timestampAdjuster.getTimestampOffset() == -9223372036854775807L) || (this.timestampAdjuster.getFirstSampleTime() != 0 && this.timestampAdjuster.getFirstSampleTime() != timeUs)) {
            TimeOffsetAdjuster adjuster = this.timestampAdjuster;
            synchronized (adjuster) {
                adjuster.firstSampleTime = timeUs;
                adjuster.timestampOffset = -9223372036854775807L;
            }
        }
        BinarySeeker psSeeker = this.seeker;
        if (psSeeker != null) {
            // The seeker narrows its search toward timeUs.
            psSeeker.updateSearchRange(timeUs);
        }
        // Every stream reader is reset and will accept a DTS again.
        for (int i = 0; i < this.readers.size(); i++) {
            PesReader pesReader = this.readers.valueAt(i);
            pesReader.dtsRead = false;
            pesReader.reader.seek();
        }
    }

    @Override
    public final void release() {
    }

    /**
     * Per-stream state: the payload reader, the shared adjuster, and bit-level access to the
     * header of the current packet.
     */
    public static final class PesReader {
        public boolean dtsFlag;
        public boolean dtsRead;
        public long timeUs;
        public int extendedHeaderLength;
        public boolean ptsFlag;
        public final StreamPayloadReader reader;
        public final TimeOffsetAdjuster timestampAdjuster;
        /**
         * Fixed 64-byte backing array that the optional header bytes are copied into.
         */
        public final ParsableBitBuffer headerBits;

        public PesReader(StreamPayloadReader payloadReader, TimeOffsetAdjuster adjuster) {
            this.reader = payloadReader;
            this.timestampAdjuster = adjuster;
            this.headerBits = new ParsableBitBuffer(new byte[64]);
        }
    }
}
