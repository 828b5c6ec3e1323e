/*
 * Maps between playback time and byte position for a stream with a constant bitrate, where time
 * grows linearly with the bytes past firstFramePosition. The constructor fixes the data length and
 * duration once. getSeekPoints turns a time into a frame-aligned byte offset and then back into a
 * time through positionToTimeUs, which uses the same formula as the duration. An unknown end
 * (dataEnd of -1) makes the map unseekable.
 */
package unnamed;

public class ConstantBitrateSeekMap implements SeekMap {
    public final long dataEnd;
    public final long firstFramePosition;
    public final int frameSize;
    public final int bitrate;
    public final long dataLength;
    public final long durationUs;

    public ConstantBitrateSeekMap(long dataEnd, long firstFramePosition, int bitrate, int frameSize) {
        this.dataEnd = dataEnd;
        this.firstFramePosition = firstFramePosition;
        // A frameSize of -1 becomes 1, so seek offsets are aligned to single bytes and the frame
        // arithmetic in getSeekPoints never uses -1.
        this.frameSize = frameSize == -1 ? 1 : frameSize;
        this.bitrate = bitrate;
        if (dataEnd == -1) {
            this.dataLength = -1L;
            // For an unknown end, a length of -1 makes isSeekable false and the duration is set to
            // a fixed sentinel.
            this.durationUs = -9223372036854775807L;
        } else {
            this.dataLength = dataEnd - firstFramePosition;
            this.durationUs = computeDurationUs(dataEnd, firstFramePosition, bitrate);
        }
    }

    @Override
    public boolean isSeekable() {
        return this.dataLength != -1;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long j) {
        long dataLength = this.dataLength;
        if (dataLength == -1) {
            return new SeekMap.SeekPoints(new SeekPoint(0L, this.firstFramePosition));
        }
        // Align the target byte offset down to a frame boundary
        long bytePosition = (this.bitrate * j) / 8000000;
        long frameSize = this.frameSize;
        // Example: bitrate 128000 and j 1,000,000 µs give byte 16000. With frameSize 417 this
        // aligns to 15846, is clamped to at most the start of the last whole frame, and is then
        // shifted by firstFramePosition.
        long D = MathUtil.constrainValue((bytePosition / frameSize) * frameSize, 0L, dataLength - frameSize) + this.firstFramePosition;
        long positionToTimeUs = positionToTimeUs(D);
        SeekPoint seekPoint = new SeekPoint(positionToTimeUs, D);
        // With firstFramePosition 0, offset 15846 maps back to 990375 µs, which is before the
        // target. The next frame, at 16263, is therefore offered as a second point if it lies
        // before dataEnd.
        if (positionToTimeUs < j) {
            long j2 = D + this.frameSize;
            if (j2 < this.dataEnd) {
                return new SeekMap.SeekPoints(seekPoint, new SeekPoint(positionToTimeUs(j2), j2));
            }
        }
        return new SeekMap.SeekPoints(seekPoint);
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    public long positionToTimeUs(long position) {
        return computeDurationUs(position, this.firstFramePosition, this.bitrate);
    }

    public static long computeDurationUs(long dataEnd, long firstFramePosition, int bitrate) {
        // The result is bytes times 8 bits times 1,000,000 µs, divided by bits per second;
        // positions before the first frame clamp to 0 µs. For example, 1,000,000 bytes at 128000
        // give 62,500,000 µs.
        return (Math.max(0L, dataEnd - firstFramePosition) * 8 * 1000000) / bitrate;
    }
}
