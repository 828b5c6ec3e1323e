/*
 * Seek table over a fixed list of chunks, held as four parallel arrays indexed by chunk; the
 * length of sizes fixes the chunk count. The total duration is computed once in the constructor.
 * getSeekPoints searches timesUs and returns either one seek point or the pair around the
 * requested time.
 */
package unnamed;

import java.util.Arrays;

public final class ChunkIndex2 implements SeekTable {
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durationsUs;
    public final long[] timesUs;
    public final int length;
    public final long totalDurationUs;

    public ChunkIndex2(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        this.length = sizes.length;
        if (this.length > 0) {
            // Total time is the last chunk's start plus its duration: starts {0, 2000000} and
            // durations {2000000, 1500000} give 3500000 us. With no chunks it is 0.
            this.totalDurationUs = durationsUs[this.length - 1] + timesUs[this.length - 1];
        } else {
            this.totalDurationUs = 0;
        }
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return totalDurationUs;
    }

    @Override
    public SeekTable.Points getSeekPoints(long timeUs) {
        int index = MathUtil.binarySearchFloor(timesUs, timeUs, true, true);
        SeekEntry seekPoint = new SeekEntry(timesUs[index], offsets[index]);
        // One point is enough when the found chunk starts at or after timeUs, or is the last
        // chunk; otherwise the next chunk is added. For example, times {0, 2000000, 4000000} with
        // index 1 for 3000000 return points at 2000000 and 4000000.
        if (timesUs[index] >= timeUs || index == length - 1) {
            return new SeekTable.Points(seekPoint);
        } else {
            SeekEntry nextSeekPoint =
                    new SeekEntry(timesUs[index + 1], offsets[index + 1]);
            return new SeekTable.Points(seekPoint, nextSeekPoint);
        }
    }

    @Override
    public String toString() {
        return CommonHelpers.builderOf("ChunkIndex(length=")
                .append(length)
                .append(", sizes=")
                .append(Arrays.toString(sizes))
                .append(", offsets=")
                .append(Arrays.toString(offsets))
                .append(", timeUs=")
                .append(Arrays.toString(timesUs))
                .append(", durationsUs=")
                .append(Arrays.toString(durationsUs))
                .append(")")
                .toString();
    }
}
