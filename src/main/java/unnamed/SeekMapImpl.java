/*
 * Answers seek requests from a chunk index whose parallel time and offset tables describe each
 * chunk. getSeekPoints searches the time table and returns the matched entry, plus the next one
 * when needed. toSeekPoint converts each entry into microseconds and an absolute byte position.
 */
package unnamed;

public final class SeekMapImpl implements SeekMap {

    public final ChunkIndex chunkIndex;
    public final long timeOffset;

    public SeekMapImpl(ChunkIndex chunkIndex, long timeOffset) {
        this.chunkIndex = chunkIndex;
        this.timeOffset = timeOffset;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDuration() {
        return chunkIndex.getDurationUs();
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        Assertions.checkNotNull(chunkIndex.table);
        ChunkIndex index = chunkIndex;
        ChunkIndex.Table table = index.table;
        long[] timesUs = table.timesUs;
        long[] offsets = table.offsets;
        int index1 = MathUtil.binarySearch(timesUs, index.getChunkIndex(timeUs), true, false);

        // When the search returns -1, the first point falls back to time 0 at offset 0 instead of
        // a table entry.
        SeekPoint seekPoint = toSeekPoint(index1 == -1 ? 0L : timesUs[index1], index1 != -1 ? offsets[index1] : 0L);
        // One point is enough on an exact time match or at the last entry, which has no successor;
        // otherwise the following entry becomes a second point.
        if (seekPoint.timeUs == timeUs || index1 == timesUs.length - 1) {
            return new SeekPoints(seekPoint);
        } else {
            int i = index1 + 1;
            SeekPoint seekPoint2 = toSeekPoint(timesUs[i],
                    offsets[i]);
            return new SeekPoints(seekPoint, seekPoint2);
        }
    }

    public final SeekPoint toSeekPoint(long chunkTimeUs, long chunkOffset) {
        // Converts from the index's timescale to microseconds: with timescale 90000, a chunk time
        // of 180000 gives 180000 * 1000000 / 90000 = 2000000.
        long timeUs = chunkTimeUs * 1000000L / chunkIndex.timescale;
        long baseOffset = timeOffset;
        long position = baseOffset + chunkOffset;
        return new SeekPoint(timeUs, position);
    }

}
