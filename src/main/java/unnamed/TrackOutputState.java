/*
 * Mutable per-track state: a fixed track id, a timestamp adjuster created with offset 0, first,
 * last and seek times, a sample queue, and flags for sniffing, output and release.
 */
package unnamed;

public final class TrackOutputState {
    public boolean hasSniffed;
    public final int trackId;
    public final TimestampOffsetAdjuster timestampAdjuster;
    public long firstSampleTimeUs;
    public long lastSampleTimeUs;
    public boolean outputEnabled;
    public long seekTimeUs;
    public final PacketBuffer sampleQueue;
    public boolean released;

    public final int sniff(StreamInput input) {
        // Clears the sample queue, marks the track as sniffed, and rewinds the input; it always
        // returns 0.
        this.sampleQueue.reset(BufferDefaults.DEFAULT_DATA);
        this.hasSniffed = true;
        input.rewind();
        return 0;
    }

    public TrackOutputState(int trackId) {
        this.trackId = trackId;
        this.timestampAdjuster = new TimestampOffsetAdjuster(0L);
        // All three times start at the same value, -9223372036854775807, which is Long.MIN_VALUE +
        // 1.
        this.firstSampleTimeUs = -9223372036854775807L;
        this.lastSampleTimeUs = -9223372036854775807L;
        this.seekTimeUs = -9223372036854775807L;
        this.sampleQueue = new PacketBuffer();
    }
}
