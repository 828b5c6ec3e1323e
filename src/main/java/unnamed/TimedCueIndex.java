/*
 * Pairs a list of event times in microseconds with one list of cues per time, for a subtitle-style
 * track. timesUs must be sorted ascending for the binary searches, and cueGroups needs an entry at
 * every time index. getNextEventTimeIndex finds the first time after a position, and getCues
 * returns the cues of the latest time at or before it. The event-time methods expose the times by
 * index.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** A {@link SegmentSource} implementation for handling {@link Cue Cues}. */
public final class TimedCueIndex implements SegmentSource {
    public final List<List<Cue>> cueGroups;
    public final List<Long> timesUs;

    public TimedCueIndex(List<List<Cue>> cueGroups, List<Long> timesUs) {
        super();
        this.cueGroups = cueGroups;
        this.timesUs = timesUs;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        List<Long> times = this.timesUs;
        Long time = Long.valueOf(timeUs);
        int sdkInt = PlayerUtil.SDK_INT;
        // On a miss binarySearch returns the bitwise complement of the insertion point, so ~index
        // is the first later time. With times [0, 1000, 2000] and 1500, -3 becomes 2.
        int index = Collections.binarySearch(times, time);
        if(index < 0) {
            index = ~index;
        }
        else {
            // Move past every entry equal to the searched time.
            int size = times.size();
            // With times [0, 1000, 1000, 2000] and 1000, the walk ends at index 3.
            while(++index < size && times.get(index).compareTo(time) == 0) {
            }
        }

        if(index >= this.timesUs.size()) {
            // No later event exists, which is reported as -1.
            index = -1;
        }

        return index;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        List<Long> times = this.timesUs;
        Long time = Long.valueOf(timeUs);
        int sdkInt = PlayerUtil.SDK_INT;
        int searchIndex = Collections.binarySearch(times, time);
        int index;
        if(searchIndex < 0) {
            // A miss yields the insertion point minus one, the last earlier time. With times [0,
            // 1000, 2000], 1500 gives -3, then -1, then index 1; -5 gives -1, then 1, then index
            // -1.
            searchIndex += 2;
            index = -searchIndex;
        }
        else {
            // Step back to the first entry equal to the searched time.
            while(--searchIndex >= 0 && times.get(searchIndex).compareTo(time) == 0) {
            }
            // The loop stops just before the first equal time, so adding 1 selects it among any
            // duplicates.
            index = searchIndex + 1;
        }

        // The position is before the first time, so there are no cues.
        if(index == -1) {
            return Collections.emptyList();
        }

        return this.cueGroups.get(index);
    }

    @Override
    public long getEventTime(int index) {
        boolean inRange;
        boolean valid = true;
        if(index >= 0) {
            inRange = true;
        }
        else {
            inRange = false;
        }

        // Index must lie in [0, size); the two checks reject negative and too-large values
        // separately.
        Assertions.checkArgument(inRange);
        if(index < this.timesUs.size()) {
            inRange = valid;
        }
        else {
            inRange = false;
        }

        Assertions.checkArgument(inRange);
        return this.timesUs.get(index).longValue();
    }

    @Override
    public int getEventTimeCount() {
        return this.timesUs.size();
    }
}
