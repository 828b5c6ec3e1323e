/*
 * Supplies Set and Collection views over an index-based key/value store whose storage is left to
 * subclasses through abstract accessors. Each view reads through colGetSize and colGetEntry, where
 * offset 0 selects the key and offset 1 the value at a slot index. Each view writes back through
 * removeAt, putAt, setValueAt or clear, so the views hold no copy of the data. Iterators walk slot
 * indices in order and step back after a removal so the slot that shifts down is not skipped. Some
 * bulk key operations go through getMap instead of the index accessors.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public abstract class AbstractMapCollections<K, V> {
    /**
     * These three view fields are public and are not assigned anywhere in this class.
     */
    public EntrySetView entrySetView;
    public ValuesView valuesView;
    public KeySetView keySetView;

    /**
     * Number of live slots; every view's size and every index loop bound comes from here.
     */
    public abstract int colGetSize();

    /**
     * Returns the key (offset 0) or the value (offset 1) at slot index; KeySetView passes 0,
     * ValuesView passes 1, and the entry views read both.
     */
    public abstract Object colGetEntry(final int index, final int offset);

    /**
     * Returns the slot of key, or a negative number when absent; callers test the result with >=
     * 0.
     */
    public abstract int indexOfKey(final Object key);

    public abstract int indexOfValue(final Object value);

    /**
     * Called only by EntrySetView.addAll, which detects change by comparing colGetSize before and
     * after.
     */
    public abstract void putAt(final K key, final V value);

    /**
     * Returns the value previously in the slot; EntryIterator.setValue passes it back to its
     * caller.
     */
    public abstract V setValueAt(final int index, final V value);

    /**
     * The index loops and iterators re-read slot i after removeAt(i), so they rely on later slots
     * shifting down by one.
     */
    public abstract void removeAt(final int index);

    public abstract void clear();

    /**
     * Backing map used by the KeySetView bulk operations and retainAllKeys; those results are
     * correct only if it holds the same entries as the index accessors.
     */
    public abstract Map<K, V> getMap();

    /**
     * Removes each key absent from collection through the key set's own iterator, so the map is
     * never changed behind a live iterator. Change is reported by comparing sizes, e.g. 5 before
     * and 3 after gives true.
     */
    public static <K, V> boolean retainAllKeys(final Map<K, V> map, final Collection<?> collection) {
        final int size = map.size();
        final Iterator<K> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            if (!collection.contains(iterator.next())) {
                iterator.remove();
            }
        }
        return size != map.size();
    }

    /**
     * Equality is a size match plus containsAll. A NullPointerException or ClassCastException from
     * containsAll gives false instead of propagating. The same reference gives true at once, and a
     * non-Set gives false.
     */
    public static <T> boolean setEquals(final Set<T> set, final Object o) {
        boolean b2 = true;
        if (set == o) {
            return b2;
        }
        if (o instanceof Set) {
            final Set set2 = (Set) o;
            try {
                b2 = (set.size() == set2.size() && set.containsAll(set2));
            } catch (NullPointerException | ClassCastException ex) {
                b2 = false;
            }
            return b2;
        }
        return false;
    }

    /**
     * Copies keys (n = 0) or values (n = 1) into a new array of the current slot count; an empty
     * store gives a zero-length array.
     */
    public Object[] toObjectArray(final int n) {
        final int colGetSize = this.colGetSize();
        final Object[] array = new Object[colGetSize];
        for (int i = 0; i < colGetSize; ++i) {
            array[i] = this.colGetEntry(i, n);
        }
        return array;
    }

    /**
     * Uses the caller's array when it is long enough; otherwise it allocates one reflectively,
     * with the same component type and exactly the current size.
     */
    public <T> T[] toTypedArray(final T[] array, final int n) {
        final int colGetSize = this.colGetSize();
        Object[] array2;
        if ((array2 = array).length < colGetSize) {
            array2 = (Object[]) Array.newInstance(array.getClass().getComponentType(), colGetSize);
        }
        for (int i = 0; i < colGetSize; ++i) {
            array2[i] = this.colGetEntry(i, n);
        }
        // When the array is longer than needed, the slot just after the last element is nulled to
        // mark the end. For example, 2 elements into a length-4 array null index 2 and leave index
        // 3 untouched.
        if (array2.length > colGetSize) {
            array2[colGetSize] = null;
        }
        return (T[]) array2;
    }

    /**
     * Key view: add and addAll throw UnsupportedOperationException, while clear and the removal
     * methods write through to the store.
     */
    public final class KeySetView
            implements Set<K> {
        public final boolean add(final K k) {
            throw new UnsupportedOperationException();
        }

        public final boolean addAll(final Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        public final void clear() {
            AbstractMapCollections.this.clear();
        }

        public final boolean contains(final Object o) {
            return AbstractMapCollections.this.indexOfKey(o) >= 0;
        }

        /**
         * Tests membership with getMap().containsKey instead of indexOfKey. It stops at the first
         * missing key, so an empty collection gives true.
         */
        public final boolean containsAll(final Collection<?> collection) {
            final Map<K, V> map = AbstractMapCollections.this.getMap();
            for (final Object o : collection) {
                if (!map.containsKey(o)) {
                    return false;
                }
            }
            return true;
        }

        public final boolean equals(final Object o) {
            return AbstractMapCollections.setEquals(this, o);
        }

        /**
         * Sums the key hash codes, with null counted as 0, as Set.hashCode requires. Walking from
         * the last slot to the first does not change the sum.
         */
        public final int hashCode() {
            final int n = AbstractMapCollections.this.colGetSize() - 1;
            int n2 = 0;
            for (int i = n; i >= 0; --i) {
                final Object colGetEntry = AbstractMapCollections.this.colGetEntry(i, 0);
                int hashCode;
                if (colGetEntry == null) {
                    hashCode = 0;
                } else {
                    hashCode = colGetEntry.hashCode();
                }
                n2 += hashCode;
            }
            return n2;
        }

        public final boolean isEmpty() {
            return AbstractMapCollections.this.colGetSize() == 0;
        }

        public final Iterator<K> iterator() {
            return new ColIterator<K>(0);
        }

        /**
         * Removes by the slot found for o; an absent key returns false with nothing changed.
         */
        public final boolean remove(final Object o) {
            final int indexOfKey = AbstractMapCollections.this.indexOfKey(o);
            if (indexOfKey >= 0) {
                AbstractMapCollections.this.removeAt(indexOfKey);
                return true;
            }
            return false;
        }

        /**
         * Removes through the backing map rather than removeAt and reports change by comparing the
         * map size. A duplicate in collection is harmless, because the second remove finds
         * nothing.
         */
        public final boolean removeAll(final Collection<?> collection) {
            final Map<K, V> map = AbstractMapCollections.this.getMap();
            final int size = map.size();
            final Iterator<?> iterator = collection.iterator();
            while (iterator.hasNext()) {
                map.remove(iterator.next());
            }
            return size != map.size();
        }

        public final boolean retainAll(final Collection<?> collection) {
            return AbstractMapCollections.retainAllKeys(AbstractMapCollections.this.getMap(), collection);
        }

        public final int size() {
            return AbstractMapCollections.this.colGetSize();
        }

        public final Object[] toArray() {
            return AbstractMapCollections.this.toObjectArray(0);
        }

        public final <T> T[] toArray(final T[] array) {
            return (T[]) AbstractMapCollections.this.toTypedArray(array, 0);
        }
    }

    /**
     * Value view: values may repeat, so it is a plain Collection and defines neither equals nor
     * hashCode.
     */
    public final class ValuesView
            implements Collection<V> {
        public final boolean add(final V v) {
            throw new UnsupportedOperationException();
        }

        public final boolean addAll(final Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        public final void clear() {
            AbstractMapCollections.this.clear();
        }

        /**
         * indexOfValue yields one matching slot, so when values repeat, remove deletes only that
         * one entry.
         */
        public final boolean contains(final Object o) {
            return AbstractMapCollections.this.indexOfValue(o) >= 0;
        }

        public final boolean containsAll(final Collection<?> collection) {
            final Iterator<?> iterator = collection.iterator();
            while (iterator.hasNext()) {
                if (!this.contains(iterator.next())) {
                    return false;
                }
            }
            return true;
        }

        public final boolean isEmpty() {
            return AbstractMapCollections.this.colGetSize() == 0;
        }

        public final Iterator<V> iterator() {
            return new ColIterator<V>(1);
        }

        public final boolean remove(final Object o) {
            final int indexOfValue = AbstractMapCollections.this.indexOfValue(o);
            if (indexOfValue >= 0) {
                AbstractMapCollections.this.removeAt(indexOfValue);
                return true;
            }
            return false;
        }

        /**
         * After removeAt(i) the next slot shifts into i, so both i and the bound are decremented
         * to examine it again. Example: values [a, b, a] with collection {a}: slot 0 is removed
         * and the size becomes 2. b is then rechecked at 0 and kept, and a at 1 is removed,
         * leaving [b].
         */
        public final boolean removeAll(final Collection<?> collection) {
            int colGetSize = AbstractMapCollections.this.colGetSize();
            boolean removed = false;
            for (int i = 0; i < colGetSize; ++i) {
                if (collection.contains(AbstractMapCollections.this.colGetEntry(i, 1))) {
                    AbstractMapCollections.this.removeAt(i);
                    --i;
                    --colGetSize;
                    removed = true;
                }
            }
            return removed;
        }

        /**
         * Same index walk as removeAll with the test inverted: entries whose value is not in
         * collection are removed.
         */
        public final boolean retainAll(final Collection<?> collection) {
            int colGetSize = AbstractMapCollections.this.colGetSize();
            boolean removed = false;
            for (int i = 0; i < colGetSize; ++i) {
                if (!collection.contains(AbstractMapCollections.this.colGetEntry(i, 1))) {
                    AbstractMapCollections.this.removeAt(i);
                    --i;
                    --colGetSize;
                    removed = true;
                }
            }
            return removed;
        }

        public final int size() {
            return AbstractMapCollections.this.colGetSize();
        }

        public final Object[] toArray() {
            return AbstractMapCollections.this.toObjectArray(1);
        }

        public final <T> T[] toArray(final T[] array) {
            return (T[]) AbstractMapCollections.this.toTypedArray(array, 1);
        }
    }

    /**
     * Index iterator shared by KeySetView (mode 0) and ValuesView (mode 1); mode is passed
     * straight to colGetEntry as the offset.
     */
    public final class ColIterator<T>
            implements Iterator<T> {
        /**
         * True only between next and remove, which allows a single remove per next.
         */
        public boolean canRemove;
        public final int mode;
        public int cursor;
        public int size;

        public ColIterator(final int mode) {
            super();
            this.canRemove = false;
            this.mode = mode;
            // The size is captured once, and only this iterator's own remove adjusts it, so
            // hasNext does not see changes made elsewhere.
            this.size = AbstractMapCollections.this.colGetSize();
        }

        public final boolean hasNext() {
            return this.cursor < this.size;
        }

        public final T next() {
            if (this.hasNext()) {
                final T t = (T) AbstractMapCollections.this.colGetEntry(this.cursor, this.mode);
                ++this.cursor;
                this.canRemove = true;
                return t;
            }
            throw new NoSuchElementException();
        }

        /**
         * Moves cursor back onto the slot just returned and removes it, so the slot that shifts
         * down is returned by the following next. For example, a cursor of 3 after returning slot
         * 2 becomes 2, and size drops by one.
         */
        public final void remove() {
            if (this.canRemove) {
                final int cursor = this.cursor - 1;
                this.cursor = cursor;
                --this.size;
                this.canRemove = false;
                AbstractMapCollections.this.removeAt(cursor);
                return;
            }
            throw new IllegalStateException();
        }
    }

    /**
     * Entry view: addAll writes through putAt, while add, remove, removeAll, retainAll and both
     * toArray methods throw UnsupportedOperationException.
     */
    public final class EntrySetView
            implements Set<Map.Entry<K, V>> {
        public final boolean add(final Map.Entry<K, V> entry) {
            throw new UnsupportedOperationException();
        }

        /**
         * Change is judged only by the slot count, so an addAll that only replaces values of
         * existing keys returns false.
         */
        public final boolean addAll(final Collection<? extends Map.Entry<K, V>> collection) {
            final int colGetSize = AbstractMapCollections.this.colGetSize();
            for (final Map.Entry<K, V> entry : collection) {
                AbstractMapCollections.this.putAt(entry.getKey(), entry.getValue());
            }
            return colGetSize != AbstractMapCollections.this.colGetSize();
        }

        public final void clear() {
            AbstractMapCollections.this.clear();
        }

        /**
         * Finds the slot by key, then compares the stored value with EqualityUtil.equal; a
         * non-entry or an unknown key gives false.
         */
        public final boolean contains(final Object o) {
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            final Map.Entry<K, V> entry = (Map.Entry<K, V>) o;
            final int indexOfKey = AbstractMapCollections.this.indexOfKey(entry.getKey());
            if (indexOfKey < 0) {
                return false;
            }
            return EqualityUtil.equal(AbstractMapCollections.this.colGetEntry(indexOfKey, 1), entry.getValue());
        }

        public final boolean containsAll(final Collection<?> collection) {
            final Iterator<?> iterator = collection.iterator();
            while (iterator.hasNext()) {
                if (!this.contains(iterator.next())) {
                    return false;
                }
            }
            return true;
        }

        public final boolean equals(final Object o) {
            return AbstractMapCollections.setEquals(this, o);
        }

        /**
         * Sums key hash XOR value hash over all slots, with null as 0, which is the Map.Entry hash
         * summed as Set.hashCode requires.
         */
        public final int hashCode() {
            final int n = AbstractMapCollections.this.colGetSize() - 1;
            int n2 = 0;
            for (int i = n; i >= 0; --i) {
                final Object colGetEntry = AbstractMapCollections.this.colGetEntry(i, 0);
                final Object colGetEntry2 = AbstractMapCollections.this.colGetEntry(i, 1);
                int hashCode;
                if (colGetEntry == null) {
                    hashCode = 0;
                } else {
                    hashCode = colGetEntry.hashCode();
                }
                int hashCode2;
                if (colGetEntry2 == null) {
                    hashCode2 = 0;
                } else {
                    hashCode2 = colGetEntry2.hashCode();
                }
                n2 += (hashCode ^ hashCode2);
            }
            return n2;
        }

        public final boolean isEmpty() {
            return AbstractMapCollections.this.colGetSize() == 0;
        }

        public final Iterator<Map.Entry<K, V>> iterator() {
            return new EntryIterator();
        }

        public final boolean remove(final Object o) {
            throw new UnsupportedOperationException();
        }

        public final boolean removeAll(final Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        public final boolean retainAll(final Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        public final int size() {
            return AbstractMapCollections.this.colGetSize();
        }

        public final Object[] toArray() {
            throw new UnsupportedOperationException();
        }

        public final <T> T[] toArray(final T[] array) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns itself as the Map.Entry for each slot, so no entry objects are created. Its getters
     * read the slot at currentIndex at call time, so an entry obtained from next changes meaning
     * after the following next or remove.
     */
    public final class EntryIterator
            implements Iterator<Map.Entry<K, V>>, Map.Entry<K, V> {
        /**
         * Set to size - 1 at construction, which is -1 for an empty store, and hasNext stays true
         * only while currentIndex is below it.
         */
        public int lastIndex;
        /**
         * Slot of the entry last returned; -1 before the first next.
         */
        public int currentIndex;
        /**
         * True after next and until remove; while false, the entry methods throw
         * IllegalStateException.
         */
        public boolean entryValid;

        public EntryIterator() {
            super();
            this.entryValid = false;
            this.lastIndex = AbstractMapCollections.this.colGetSize() - 1;
            this.currentIndex = -1;
        }

        /**
         * Compares the other entry's key and value with the slot at currentIndex, using
         * EqualityUtil.equal for both.
         */
        public final boolean equals(final Object o) {
            if (!this.entryValid) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            final Map.Entry entry = (Map.Entry) o;
            return EqualityUtil.equal(entry.getKey(), AbstractMapCollections.this.colGetEntry(this.currentIndex, 0)) && EqualityUtil.equal(entry.getValue(), AbstractMapCollections.this.colGetEntry(this.currentIndex, 1));
        }

        public final K getKey() {
            if (!this.entryValid) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            return (K) AbstractMapCollections.this.colGetEntry(this.currentIndex, 0);
        }

        public final V getValue() {
            if (!this.entryValid) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            return (V) AbstractMapCollections.this.colGetEntry(this.currentIndex, 1);
        }

        public final boolean hasNext() {
            return this.currentIndex < this.lastIndex;
        }

        public final int hashCode() {
            if (this.entryValid) {
                final Object colGetEntry = AbstractMapCollections.this.colGetEntry(this.currentIndex, 0);
                final Object colGetEntry2 = AbstractMapCollections.this.colGetEntry(this.currentIndex, 1);
                int hashCode;
                if (colGetEntry == null) {
                    hashCode = 0;
                } else {
                    hashCode = colGetEntry.hashCode();
                }
                int hashCode2;
                if (colGetEntry2 == null) {
                    hashCode2 = 0;
                } else {
                    hashCode2 = colGetEntry2.hashCode();
                }
                return hashCode ^ hashCode2;
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        public final Map.Entry<K, V> next() {
            if (this.hasNext()) {
                ++this.currentIndex;
                this.entryValid = true;
                return this;
            }
            throw new NoSuchElementException();
        }

        /**
         * Removes the current slot, then moves both indices back by one so that next reaches the
         * slot that shifted down. For example, at slot 1 of 0..3, currentIndex becomes 0 and
         * lastIndex becomes 2.
         */
        public final void remove() {
            if (this.entryValid) {
                AbstractMapCollections.this.removeAt(this.currentIndex);
                --this.currentIndex;
                --this.lastIndex;
                this.entryValid = false;
                return;
            }
            throw new IllegalStateException();
        }

        /**
         * Writes through to the store and returns the old value that setValueAt gives back.
         */
        public final V setValue(final V v) {
            if (this.entryValid) {
                return AbstractMapCollections.this.setValueAt(this.currentIndex, v);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        /**
         * Formats as key=value; like getKey, it throws IllegalStateException when no entry is
         * current.
         */
        public final String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(this.getKey());
            sb.append("=");
            sb.append(this.getValue());
            return sb.toString();
        }
    }
}
