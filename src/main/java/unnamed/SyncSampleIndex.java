package unnamed;

public final class SyncSampleIndex {

    public final Track track;

    public final int length;
    public final int maximumSize;
    /**
     * The data offsets for each sample for the track being sampled. Indexed by sample index.
     */
    public final long[] offsets;
    /**
     * The sizes of each sample for the track being sampled. Indexed by sample index.
     */
    public final int[] sizes;
    /**
     * The timestamps of each sample for the track being sampled in microseconds. Indexed by sample
     * index.
     */
    public final long[] timesUs;
    /**
     * The flags of each sample for the track being sampled. Indexed by sample index.
     */
    public final int[] flags;

    public final long durationUs;


    public SyncSampleIndex(
            Track track,
            long[] offsets,
            int[] sizes,
            int maximumSize,
            long[] timesUs,
            int[] flags,
            long durationUs) {

        // All four arrays must have the same length, otherwise checkArgument throws.
        MathUtil.checkArgument(sizes.length == timesUs.length);
        MathUtil.checkArgument(offsets.length == timesUs.length);
        MathUtil.checkArgument(flags.length == timesUs.length);
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maximumSize = maximumSize;
        this.timesUs = timesUs;
        this.flags = flags;
        this.durationUs = durationUs;
        this.length = offsets.length;
        // The caller's flags array is changed in place. Empty arrays are left unmarked.
        if (flags.length > 0) {
            // Marks the last sample.
            flags[flags.length - 1] |= 0x20000000;
        }
    }

    /**
     * Walks back from the floor index to the nearest sync sample. Returns -1 when none exists at
     * or before timeUs.
     */
    public int previousSyncIndex(long timeUs) {
        int searchIndex = SearchUtil.binarySearchFloor(timesUs, timeUs, true, false);
        for (int i = searchIndex; i >= 0; i--) {
            // Bit 0 marks a sync sample.
            if ((flags[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Walks forward from the ceiling index to the nearest sync sample. Returns -1 when none exists
     * at or after timeUs.
     */
    public int nextSyncIndex(long timeUs) {
        int searchIndex = SearchUtil.binarySearchCeil(timesUs, timeUs, true, false);
        for (int i = searchIndex; i < timesUs.length; i++) {
            if ((flags[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }
}
