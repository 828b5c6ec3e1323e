/*
 * Maps long keys to values in two parallel arrays kept sorted by key and searched by binary search
 * over the first size slots. delete only marks a value with DELETED and sets garbage, and gc later
 * compacts live entries to the front. size, keyAt, valueAt and containsKey run gc first so counts
 * and indexes cover live entries only, while get and put work around markers. Full arrays grow to
 * ArrayHelpers.idealSize.
 */
package unnamed;

public class LongSparseArray<E> implements Cloneable {
    /**
     * Compared by identity, so no caller value can be mistaken for a removed entry.
     */
    public static final Object DELETED = new Object();
    /**
     * Set by delete and cleared only by gc or clear; a DELETED marker may be present while it is
     * true.
     */
    public boolean garbage;
    public long[] keys;
    /**
     * Counts used slots, including ones marked DELETED until gc runs.
     */
    public int size;
    public Object[] values;

    public LongSparseArray() {
        this(10);
    }

    /**
     * A key above the current last key is written at the end without a search. Otherwise put keeps
     * the order: with keys 5 and 9, append(7) goes through put.
     */
    public void append(long key, E value) {
        int count = this.size;
        if (count != 0 && key <= this.keys[count - 1]) {
            put(key, value);
            return;
        }
        // Compaction is tried only when the arrays are full, since it may free room and avoid
        // growing.
        if (this.garbage && count >= this.keys.length) {
            gc();
        }
        int index = this.size;
        if (index >= this.keys.length) {
            int capacity = ArrayHelpers.idealSize(index + 1);
            long[] newKeys = new long[capacity];
            Object[] newValues = new Object[capacity];
            long[] oldKeys = this.keys;
            System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
            Object[] oldValues = this.values;
            System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
            this.keys = newKeys;
            this.values = newValues;
        }
        this.keys[index] = key;
        this.values[index] = value;
        this.size = index + 1;
    }

    /**
     * Values are nulled so they can be collected; stale keys stay but lie beyond size.
     */
    public void clear() {
        int count = this.size;
        Object[] valueArray = this.values;
        for (int i = 0; i < count; i++) {
            valueArray[i] = null;
        }
        this.size = 0;
        this.garbage = false;
    }

    /**
     * Both arrays are copied so changes to one map's structure don't touch the other; the stored
     * values themselves are shared.
     */
    @Override // java.lang.Object
    public LongSparseArray<E> clone() {
        try {
            LongSparseArray<E> copy = (LongSparseArray) super.clone();
            copy.keys = (long[]) this.keys.clone();
            copy.values = (Object[]) this.values.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Without gc a deleted key would still be found, because delete marks only its value.
     */
    public boolean containsKey(long key) {
        if (this.garbage) {
            gc();
        }
        return ArrayHelpers.binarySearch(this.keys, this.size, key) >= 0;
    }

    /**
     * A missing or already deleted key changes nothing, and size stays the same until gc.
     */
    public void delete(long key) {
        int index = ArrayHelpers.binarySearch(this.keys, this.size, key);
        if (index >= 0 && this.values[index] != DELETED) {
            this.values[index] = DELETED;
            this.garbage = true;
        }
    }

    // Compacts the arrays, dropping entries marked as deleted
    public final void gc() {
        int count = this.size;
        long[] keyArray = this.keys;
        Object[] valueArray = this.values;
        int live = 0;
        for (int i = 0; i < count; i++) {
            Object value = valueArray[i];
            if (value != DELETED) {
                // Entries keep their order, so keys stay sorted. For example, values [a, DELETED,
                // c] with size 3 become [a, c, null] with size 2.
                if (i != live) {
                    keyArray[live] = keyArray[i];
                    valueArray[live] = value;
                    valueArray[i] = null;
                }
                live++;
            }
        }
        this.garbage = false;
        this.size = live;
    }

    public E get(long key) {
        return getOrDefault(key, null);
    }

    /**
     * A key whose value is marked DELETED counts as absent; no compaction happens here.
     */
    public E getOrDefault(long key, E defaultValue) {
        int index = ArrayHelpers.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            Object value = this.values[index];
            return value == DELETED ? defaultValue : (E) value;
        }
        return defaultValue;
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    /**
     * The index counts live entries only, which holds because gc runs first.
     */
    public long keyAt(int index) {
        if (this.garbage) {
            gc();
        }
        return this.keys[index];
    }

    public void put(long key, E value) {
        Object[] valueArray;
        int index = ArrayHelpers.binarySearch(this.keys, this.size, key);
        // A match replaces the value, which also revives a key marked DELETED.
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        // A miss returns the complement of the insertion point: searching 4 in keys [2, 6] gives
        // ~1, so insertAt is 1.
        int insertAt = ~index;
        // Reuse a slot that was marked as deleted
        if (insertAt < this.size && (valueArray = this.values)[insertAt] == DELETED) {
            this.keys[insertAt] = key;
            valueArray[insertAt] = value;
            return;
        }
        // Compaction moves entries, so the insertion point has to be searched again afterwards.
        if (this.garbage && this.size >= this.keys.length) {
            gc();
            insertAt = ~ArrayHelpers.binarySearch(this.keys, this.size, key);
        }
        int count = this.size;
        if (count >= this.keys.length) {
            int capacity = ArrayHelpers.idealSize(count + 1);
            long[] newKeys = new long[capacity];
            Object[] newValues = new Object[capacity];
            long[] oldKeys = this.keys;
            System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
            Object[] oldValues = this.values;
            System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
            this.keys = newKeys;
            this.values = newValues;
        }
        int currentSize = this.size;
        // The tail from insertAt is shifted right by one to open the slot; inserting at the end
        // skips the copy.
        if (currentSize - insertAt != 0) {
            long[] keyArray = this.keys;
            int shifted = insertAt + 1;
            System.arraycopy(keyArray, insertAt, keyArray, shifted, currentSize - insertAt);
            Object[] shiftedValues = this.values;
            System.arraycopy(shiftedValues, insertAt, shiftedValues, shifted, this.size - insertAt);
        }
        this.keys[insertAt] = key;
        this.values[insertAt] = value;
        this.size++;
    }

    public int size() {
        if (this.garbage) {
            gc();
        }
        return this.size;
    }

    @Override
    public String toString() {
        // size() runs gc first, so the loop below sees only live entries.
        if (size() <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i));
            sb.append('=');
            E valueAt = valueAt(i);
            // A map stored inside itself prints as a placeholder, which avoids endless recursion.
            if (valueAt != this) {
                sb.append(valueAt);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    public E valueAt(int index) {
        if (this.garbage) {
            gc();
        }
        return (E) this.values[index];
    }

    /**
     * Capacity zero uses the shared empty arrays, so the first insert grows them.
     */
    public LongSparseArray(int capacity) {
        this.garbage = false;
        if (capacity == 0) {
            this.keys = ArrayHelpers.EMPTY_LONGS;
            this.values = ArrayHelpers.EMPTY_OBJECTS;
            return;
        }
        int idealCapacity = ArrayHelpers.idealSize(capacity);
        this.keys = new long[idealCapacity];
        this.values = new Object[idealCapacity];
    }
}
