/*
 * Reads FLAC packets from an audio stream. readHeaders builds stream metadata and the output
 * format from the first packet, takes a seek table from a later metadata packet, and stops at the
 * first audio frame; preparePayload reports each frame's sample count. streamMetadata and seekMap
 * persist across calls until reset(true). FlacSeeker receives the first frame offset so a seek
 * index can be built, and returns a requested seek from read as a negative value.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public final class FlacReader extends AudioStreamReader {
    public FLACStreamMetadata streamMetadata;
    public FlacSeeker seekMap;

    @Override
    public void reset(final boolean b) {
        super.reset(b);
        if (b) {
            this.streamMetadata = null;
            this.seekMap = null;
        }
    }

    @Override
    public long preparePayload(final ParsableByteArray parsableByteArray) {
        final byte[] code = parsableByteArray.data;
        // 0xFF (-1 as a signed byte) is the first frame sync byte; anything else is not an audio
        // frame.
        if (!(code[0] == -1)) {
            return -1L;
        }
        // The block size code is the top four bits of byte 2, e.g. 0x69 gives 6; codes 6 and 7
        // store the size after the variable-length frame number, so those bytes are skipped first.
        final int n = (code[2] & 0xFF) >> 4;
        if (n == 6 || n == 7) {
            parsableByteArray.skipBytes(4);
            parsableByteArray.readEncodedLong();
        }
        final int i = FlacFrameHeader.readBlockSizeSamples(parsableByteArray, n);
        // Rewinds so the payload is read again from its start.
        parsableByteArray.setPosition(0);
        return i;
    }

    @Override
    @EnsuresNonNullIf(expression = "#3.format", result = false)
    public boolean readHeaders(final ParsableByteArray parsableByteArray, final long n, final AudioStreamReader.SetupData setupData) {
        final byte[] code = parsableByteArray.data;
        final FLACStreamMetadata streamMetadata = this.streamMetadata;
        if (streamMetadata == null) {
            // First packet only: metadata is parsed from offset 17, and bytes 9 to limit become
            // the format's initialization data.
            setupData.format = (this.streamMetadata = new FLACStreamMetadata(code, 17))
                    .buildFormat(Arrays.copyOfRange(code, 9, parsableByteArray.limit), null);
            return true;
        }
        // The low seven bits are the metadata block type with the last-block flag masked off; type
        // 3 is the seek table.
        if ((code[0] & 0x7F) == 0x3) {
            final FLACStreamMetadata.SeekTable seekTable = ExtractorUtil.readSeekTable(parsableByteArray);
            this.streamMetadata = streamMetadata.withSeekTable(seekTable);
            this.seekMap = new FlacSeeker(this.streamMetadata, seekTable);
            return true;
        }
        // Other metadata blocks are skipped; returning true keeps header reading going.
        if (!(code[0] == -1)) {
            return true;
        }
        final FlacSeeker seekMap = this.seekMap;
        if (seekMap != null) {
            // The first audio frame's position is recorded so createSeekIndex can pass its check.
            seekMap.firstFrameOffset = n;
            setupData.seeker = seekMap;
        }
        Objects.requireNonNull(setupData.format);
        // Returning false ends header reading, so format must already be set.
        return false;
    }

    public static final class FlacSeeker implements SeekMap
    {
        public FLACStreamMetadata chunkIndex;
        public FLACStreamMetadata.SeekTable seekTable;
        public long firstFrameOffset;
        public long pendingSeekGranule;

        public FlacSeeker(FLACStreamMetadata flacStreamMetadata, final FLACStreamMetadata.SeekTable seekTable) {
            this.chunkIndex = flacStreamMetadata;
            this.seekTable = seekTable;
            this.firstFrameOffset = -1L;
            this.pendingSeekGranule = -1L;
        }

        @Override
        public SeekIndex createSeekIndex() {
            ExtractorUtil.checkState(this.firstFrameOffset != -1L);
            return new SeekMapImpl(this.chunkIndex, this.firstFrameOffset);
        }

        @Override
        public void startSeek(final long n) {
            final long[] sampleNumbers = this.seekTable.sampleNumbers;
            // The floor search picks the seek table entry at or below the target sample.
            this.pendingSeekGranule = sampleNumbers[MathUtil.binarySearchFloor(sampleNumbers, n, true, true)];
        }

        @Override
        public long read(final ExtractorInput extractorInput) {
            final long pendingSeekGranule = this.pendingSeekGranule;
            if (pendingSeekGranule >= 0L) {
                this.pendingSeekGranule = -1L;
                // Encoded as -(granule + 2) so it never equals -1, meaning no seek; granule 0
                // gives -2 and 4096 gives -4098. The pending value is cleared, so it is returned
                // once.
                return -(pendingSeekGranule + 2L);
            }
            return -1L;
        }
    }
}
