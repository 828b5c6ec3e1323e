/*
 * Segment source over a fixed list: every time returns the same list, with no next index (-1),
 * start time 0 and a count of 1 whatever the list holds.
 */
package unnamed;

import java.util.List;

public final class SegmentList implements SegmentSource {

    public final List<Segment> segments;

    public SegmentList(List<Segment> segments) {
        this.segments = segments;
    }

    @Override
    public List<Segment> getSegments(long time) {
        return segments;
    }

    @Override
    public int getNextSegmentIndex(long time) {
        return -1;
    }

    @Override
    public long getSegmentStartTime(int index) {
        return 0;
    }

    @Override
    public int getSegmentCount() {
        return 1;
    }
}
