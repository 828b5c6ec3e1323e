/*
 * Stateless comparator, shared through INSTANCE, that orders CueEntry objects by ascending
 * startTimeUs; any other type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class TimestampComparator implements Comparator {
    public static final TimestampComparator INSTANCE = new TimestampComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.compare(((CueEntry) obj).startTimeUs, ((CueEntry) obj2).startTimeUs);
    }
}
