/*
 * Seek map that keeps times and byte offsets in two parallel lists, starting with time 0 at the
 * first byte offset. getSeekPoints looks up a time with MathUtil.binarySearchFloor and returns the
 * matching point, plus the next one when needed. Both lists must stay the same length and in
 * ascending order for the binary searches.
 */
package unnamed;

public final class TimeToByteSeekMap implements SeekMap2 {
    public final LongArrayList timeTable;
    public final LongArrayList byteTable;
    public long firstSampleTime;
    public final long durationUs;

    public TimeToByteSeekMap(long firstSampleTime, long firstByteOffset, long durationUs) {
        this.firstSampleTime = firstSampleTime;
        this.durationUs = durationUs;
        timeTable = new LongArrayList();
        byteTable = new LongArrayList();
        timeTable.add(0L);
        byteTable.add(firstByteOffset);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public long getFirstSampleTime() {
        return firstSampleTime;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        int index = MathUtil.binarySearchFloor(timeTable, timeUs, true, true);
        long startTimeUs = timeTable.get(index);
        SeekPoint start = new SeekPoint(startTimeUs, byteTable.get(index));
        // An exact time match, or a match on the last entry, yields a single point; otherwise the
        // next entry is returned as the second point.
        if (startTimeUs != timeUs && index != timeTable.size - 1) {
            SeekPoint end = new SeekPoint(timeTable.get(index + 1), byteTable.get(index + 1));
            return new SeekMap.SeekPoints(start, end);
        }
        return new SeekMap.SeekPoints(start);
    }

    public boolean isNearEnd(long timeUs) {
        // True when timeUs is less than 100,000 µs past the last recorded time, which includes any
        // time before it.
        return timeUs - timeTable.get(timeTable.size - 1) < 100_000L;
    }

    @Override
    public long adjustSeekPositionUs(long timeUs) {
        // Searches the byte list with the argument and returns the time at the found index, so the
        // argument is compared as a byte offset despite its name.
        int index = MathUtil.binarySearchFloor(byteTable, timeUs, true, true);
        long adjustedPosition = timeTable.get(index);
        return adjustedPosition;
    }
}
