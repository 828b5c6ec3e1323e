/*
 * Thread-safe queue of timestamped values, stored in a circular pair of arrays that doubles when
 * full. Entries must arrive with strictly increasing times; pop removes everything at or before a
 * given time and returns the latest of those.
 */
package unnamed;

import java.util.Arrays;

public final class TimedRingBuffer<T> {
    public long[] times = new long[10];
    public T[] values = (T[]) new Object[10];
    public int head;
    public int size;

    public synchronized void add(long time, T value) {
        if (size > 0) {
            int tail = (head + size - 1) % values.length;
            // A time that is not after the newest entry means the timeline went back or repeated,
            // so all stored entries are dropped first.
            if (time <= times[tail]) {
                clear();
            }
        }

        grow();

        int pos = (head + size) % values.length;
        times[pos] = time;
        values[pos] = value;
        size++;
    }

    public final void grow() {
        if (size < values.length) {
            return;
        }

        long[] newTimes = new long[values.length * 2];
        Object[] newValues = new Object[values.length * 2];
        // Unwraps the circle: with length 10 and head 7, slots 7 to 9 move to 0 to 2, then slots 0
        // to 6 move to 3 to 9.
        int firstPartSize = values.length - head;
        System.arraycopy(times, head, newTimes, 0, firstPartSize);
        System.arraycopy(values, head, newValues, 0, firstPartSize);
        if (head > 0) {
            System.arraycopy(times, 0, newTimes, firstPartSize, head);
            System.arraycopy(values, 0, newValues, firstPartSize, head);
        }

        times = newTimes;
        values = (T[]) newValues;
        head = 0;
    }

    public synchronized T pop(long time) {
        return popBefore(time, true);
    }

    public synchronized void clear() {
        head = 0;
        size = 0;
        Arrays.fill(values, null);
    }

    /**
     * For pop, times 5, 8 and 12 with time 10 remove 5 and 8 and return the value at 8; an empty
     * buffer, or one holding only later entries, returns null.
     */
    public final T popBefore(long time, boolean onlyOlder) {
        T oldest = null;
        long oldestInterval = Long.MAX_VALUE;
        while (size > 0) {
            long sampleRelativeTime = time - times[head];
            // Stop at the first entry after the requested time, unless a later entry is closer to it.
            if (sampleRelativeTime < 0 && (onlyOlder || -sampleRelativeTime >= oldestInterval)) {
                break;
            }
            oldest = removeHead();
            oldestInterval = sampleRelativeTime;
        }
        return oldest;
    }

    public final T removeHead() {
        Checks.checkState(size > 0);
        T value = values[head];
        values[head] = null;
        head = (head + 1) % values.length;
        size--;
        return value;
    }
}
