/*
 * Builds a combined timeline from an ordered collection of sources. For each source it records the
 * timeline, the global index where its windows and periods start, and a map from the source's uid
 * to its position. The start indices are running totals of the earlier sources' counts. For
 * example, window counts 2, 3 and 1 give firstOffsets 0, 2 and 5 and a total of 6. If two sources
 * share a uid, indexByKey keeps the later position.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;

public final class ConcatenatedSource extends AbstractTimeline {
    public final int[] secondOffsets;
    public final int[] firstOffsets;
    public final Timeline[] items;
    public final Object[] keys;
    public final HashMap<Object, Integer> indexByKey;
    public final int count, size;

    public ConcatenatedSource(Collection<? extends SourceInfo> sources, ShuffleOrder order) {
        super(false, order);
        int windowCount = 0, periodCount = 0;
        int index = 0, sourcesCount = sources.size();
        this.secondOffsets = new int[sourcesCount];
        this.firstOffsets = new int[sourcesCount];
        this.items = new Timeline[sourcesCount];
        this.keys = new Object[sourcesCount];
        this.indexByKey = new HashMap<>();
        for (SourceInfo item : sources) {
            items[index] = item.getTimeline();
            // Offsets are stored before the counts are added, so each source's offset excludes its
            // own windows and periods.
            firstOffsets[index] = windowCount;
            secondOffsets[index] = periodCount;
            windowCount += items[index].getWindowCount();
            periodCount += items[index].getPeriodCount();
            keys[index] = item.getUid();
            indexByKey.put(keys[index], index);
            index++;
        }
        this.count = windowCount;
        this.size = periodCount;
    }

    @Override
    public int getWindowCount() {
        return count;
    }

    @Override
    public int getPeriodCount() {
        return size;
    }

}
