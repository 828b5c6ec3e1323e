/*
 * A compact set that keeps elements in an array sorted by hash code, beside a parallel int array
 * of those hashes, and finds members by binary search over the hashes followed by a scan of
 * neighbours with the same hash. Each insertion or removal shifts the array tails, so updates cost
 * time linear in the size. Arrays of capacity 4 and 8 are pooled in two static free lists shared
 * by all instances and guarded by the class lock; on every resize the old arrays are kept, copied
 * from, and only then passed to recycleArrays.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class HashArraySet<E> implements Collection<E>, Set<E> {
    /**
     * Shared zero-length arrays used for an empty set, so it holds no storage of its own.
     */
    public static final int[] EMPTY_HASHES = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    /**
     * Head of a linked pool of capacity-4 Object arrays: slot 0 of each pooled array points to the
     * next one, and slot 1 holds its matching int[4] hash array.
     */
    public static Object[] sBaseCache;
    /**
     * Count of arrays in the capacity-4 pool; recycleArrays stops adding at 10.
     */
    public static int sBaseCacheSize;
    /**
     * Same linked layout as the capacity-4 pool, for capacity-8 arrays.
     */
    public static Object[] sTwiceBaseCache;
    public static int sTwiceBaseCacheSize;
    /**
     * Elements in ascending order of their hash; only the first size slots are live, and the rest
     * are kept null.
     */
    public Object[] array;
    /**
     * Built lazily by iterator and reused on later calls.
     */
    public AbstractMapCollections<E, E> collections;
    /**
     * Hash of the element at the same index, sorted ascending, with null stored as 0; its length
     * is the capacity.
     */
    public int[] hashes;
    public int size;

    public HashArraySet() {
        this(0);
    }

    /**
     * Returns an array pair to the matching pool when the hash array has length 8 or 4 and that
     * pool holds fewer than 10 entries; otherwise the pair is dropped. The count argument is the
     * number of live slots: slots 2 to count-1 are nulled so pooled arrays keep no element
     * references, and slots 0 and 1 receive the list link and the hash array. Slots at or past
     * count must already be null. For a full capacity-4 set, count 4 clears slots 3 and 2.
     */
    public static void recycleArrays(int[] iArr, Object[] objArr, int i) {
        if (iArr.length == 8) {
            synchronized (HashArraySet.class) {
                if (sTwiceBaseCacheSize < 10) {
                    objArr[0] = sTwiceBaseCache;
                    objArr[1] = iArr;
                    for (int i2 = i - 1; i2 >= 2; i2--) {
                        objArr[i2] = null;
                    }
                    sTwiceBaseCache = objArr;
                    sTwiceBaseCacheSize++;
                }
            }
        } else if (iArr.length == 4) {
            synchronized (HashArraySet.class) {
                if (sBaseCacheSize < 10) {
                    objArr[0] = sBaseCache;
                    objArr[1] = iArr;
                    for (int i3 = i - 1; i3 >= 2; i3--) {
                        objArr[i3] = null;
                    }
                    sBaseCache = objArr;
                    sBaseCacheSize++;
                }
            }
        }
    }

    /**
     * Looks the element up first; a non-negative index means it is already present and nothing
     * changes. Otherwise the result is the bitwise complement of the slot that keeps the hashes
     * sorted.
     */
    @Override
    public boolean add(E e) {
        int i;
        int i2;
        if (e == null) {
            i = indexOfNull();
            i2 = 0;
        } else {
            i2 = e.hashCode();
            i = indexOfEqual(e, i2);
        }
        if (i >= 0) {
            return false;
        }
        // Example: a lookup result of -3 gives insertion index 2.
        int i3 = ~i;
        int i4 = this.size;
        int[] iArr = this.hashes;
        // Grows only when full: sizes below 4 get capacity 4, sizes 4 to 7 get 8, and from 8 on
        // capacity grows by half, so 8 becomes 12 and 12 becomes 18.
        if (i4 >= iArr.length) {
            int i5 = 4;
            if (i4 >= 8) {
                i5 = (i4 >> 1) + i4;
            } else if (i4 >= 4) {
                i5 = 8;
            }
            Object[] objArr = this.array;
            allocArrays(i5);
            int[] iArr2 = this.hashes;
            if (iArr2.length > 0) {
                System.arraycopy(iArr, 0, iArr2, 0, iArr.length);
                System.arraycopy(objArr, 0, this.array, 0, objArr.length);
            }
            // The old arrays go to the pool only after their contents were copied out.
            recycleArrays(iArr, objArr, this.size);
        }
        int i6 = this.size;
        // Shifts the tail right by one to open the slot when inserting before the end.
        if (i3 < i6) {
            int[] iArr3 = this.hashes;
            int i7 = i3 + 1;
            System.arraycopy(iArr3, i3, iArr3, i7, i6 - i3);
            Object[] objArr2 = this.array;
            System.arraycopy(objArr2, i3, objArr2, i7, this.size - i3);
        }
        this.hashes[i3] = i2;
        this.array[i3] = e;
        this.size++;
        return true;
    }

    /**
     * Installs fresh storage of the given capacity, taking a pooled pair for 8 or 4 when one is
     * available and allocating new arrays otherwise. It replaces both fields without copying, so
     * callers must hold the old arrays and copy from them. A pooled entry is unlinked by following
     * its slot 0, and slots 0 and 1 are cleared before use.
     */
    public final void allocArrays(int i) {
        if (i == 8) {
            synchronized (HashArraySet.class) {
                Object[] objArr = sTwiceBaseCache;
                if (objArr != null) {
                    this.array = objArr;
                    sTwiceBaseCache = (Object[]) objArr[0];
                    this.hashes = (int[]) objArr[1];
                    objArr[1] = null;
                    objArr[0] = null;
                    sTwiceBaseCacheSize--;
                    return;
                }
            }
        } else if (i == 4) {
            synchronized (HashArraySet.class) {
                Object[] objArr2 = sBaseCache;
                if (objArr2 != null) {
                    this.array = objArr2;
                    sBaseCache = (Object[]) objArr2[0];
                    this.hashes = (int[]) objArr2[1];
                    objArr2[1] = null;
                    objArr2[0] = null;
                    sBaseCacheSize--;
                    return;
                }
            }
        }
        this.hashes = new int[i];
        this.array = new Object[i];
    }

    /**
     * Grows once to the current size plus the incoming count, so a large batch avoids repeated
     * resizes; duplicates are not subtracted, so capacity can exceed the final size. Returns true
     * if any element was new.
     */
    @Override
    public boolean addAll(Collection<? extends E> collection) {
        int size2 = this.size + collection.size();
        int[] iArr = this.hashes;
        boolean z = false;
        if (iArr.length < size2) {
            Object[] objArr = this.array;
            allocArrays(size2);
            int i = this.size;
            // Copies only the live prefix; slots past size in the new arrays stay null.
            if (i > 0) {
                System.arraycopy(iArr, 0, this.hashes, 0, i);
                System.arraycopy(objArr, 0, this.array, 0, this.size);
            }
            recycleArrays(iArr, objArr, this.size);
        }
        for (E e : collection) {
            z |= add(e);
        }
        return z;
    }

    @Override
    public void clear() {
        // With size 0 the current arrays are kept untouched.
        int i = this.size;
        if (i != 0) {
            recycleArrays(this.hashes, this.array, i);
            this.hashes = EMPTY_HASHES;
            this.array = EMPTY_OBJECTS;
            this.size = 0;
        }
    }

    @Override
    public boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        for (Object obj : collection) {
            if (!contains(obj)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Equal to any Set of the same size that contains each of this set's elements; a
     * NullPointerException or ClassCastException from the other set's contains counts as not
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        if (size() != set.size()) {
            return false;
        }
        for (int i = 0; i < this.size; i++) {
            try {
                if (!set.contains(this.array[i])) {
                    return false;
                }
            } catch (NullPointerException e) {
                return false;
            } catch (ClassCastException e2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums the stored hashes, null counting as 0, which gives the element hash sum the Set
     * contract requires; overflow wraps around.
     */
    @Override
    public int hashCode() {
        int[] iArr = this.hashes;
        int i = this.size;
        int result = 0;
        for (int i2 = 0; i2 < i; i2++) {
            result += iArr[i2];
        }
        return result;
    }

    public int indexOf(Object obj) {
        return obj == null ? indexOfNull() : indexOfEqual(obj, obj.hashCode());
    }

    /**
     * Returns the element's index, or the complement of where it would be inserted. The binary
     * search lands on some slot with the matching hash; since equal hashes sit together, it scans
     * right and then left through that run using equals. On a miss it returns the complement of
     * the first slot past the run, so new entries go after their hash run. With hashes [3,5,5,9]
     * and an unequal element of hash 5, the scan stops at index 3 and -4 is returned.
     */
    public final int indexOfEqual(Object obj, int i) {
        int i2 = this.size;
        if (i2 == 0) {
            return -1;
        }
        // A negative search result is passed straight through as the miss value.
        int binarySearch = ArrayHelpers.binarySearch(this.hashes, i2, i);
        if (binarySearch < 0) {
            return binarySearch;
        }
        if (obj.equals(this.array[binarySearch])) {
            return binarySearch;
        }
        int i3 = binarySearch + 1;
        while (i3 < i2 && this.hashes[i3] == i) {
            if (obj.equals(this.array[i3])) {
                return i3;
            }
            i3++;
        }
        for (int i4 = binarySearch - 1; i4 >= 0 && this.hashes[i4] == i; i4--) {
            if (obj.equals(this.array[i4])) {
                return i4;
            }
        }
        return ~i3;
    }

    /**
     * Same search as indexOfEqual for null, which is stored under hash 0 and matched by identity
     * instead of equals.
     */
    public final int indexOfNull() {
        int i = this.size;
        if (i == 0) {
            return -1;
        }
        int binarySearch = ArrayHelpers.binarySearch(this.hashes, i, 0);
        if (binarySearch < 0) {
            return binarySearch;
        }
        if (this.array[binarySearch] == null) {
            return binarySearch;
        }
        int i2 = binarySearch + 1;
        while (i2 < i && this.hashes[i2] == 0) {
            if (this.array[i2] == null) {
                return i2;
            }
            i2++;
        }
        for (int i3 = binarySearch - 1; i3 >= 0 && this.hashes[i3] == 0; i3--) {
            if (this.array[i3] == null) {
                return i3;
            }
        }
        return ~i2;
    }

    @Override
    public boolean isEmpty() {
        return this.size <= 0;
    }

    /**
     * Iteration goes through an adapter's key-set view; both are cached in fields and reused by
     * later calls.
     */
    @Override
    public Iterator<E> iterator() {
        if (this.collections == null) {
            this.collections = new CollectionListAdapter(this);
        }
        AbstractMapCollections<E, E> collections = this.collections;
        if (collections.keySet == null) {
            collections.keySet = collections.new KeySet();
        }
        return collections.keySet.iterator();
    }

    @Override
    public boolean remove(Object obj) {
        int indexOf = indexOf(obj);
        if (indexOf < 0) {
            return false;
        }
        removeAt(indexOf);
        return true;
    }

    /**
     * Returns true if at least one element of the argument was present and removed.
     */
    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean z = false;
        for (Object obj : collection) {
            z |= remove(obj);
        }
        return z;
    }

    /**
     * Removes and returns the element at index i, which must be below size. Removing the only
     * element recycles both arrays and switches to the shared empty ones.
     */
    public E removeAt(int i) {
        Object[] oldArray = this.array;
        E e = (E) oldArray[i];
        int i2 = this.size;
        if (i2 <= 1) {
            recycleArrays(this.hashes, oldArray, i2);
            this.hashes = EMPTY_HASHES;
            this.array = EMPTY_OBJECTS;
            this.size = 0;
        } else {
            int[] iArr = this.hashes;
            // Shrinks when capacity exceeds 8 and fewer than a third is used before the removal:
            // the new capacity is size plus half if size exceeds 8, else 8. Example: capacity 30
            // with size 9 gives 9 < 10, so capacity 13.
            if (iArr.length > 8 && i2 < iArr.length / 3) {
                allocArrays(i2 > 8 ? i2 + (i2 >> 1) : 8);
                this.size--;
                if (i > 0) {
                    System.arraycopy(iArr, 0, this.hashes, 0, i);
                    System.arraycopy(oldArray, 0, this.array, 0, i);
                }
                int i3 = this.size;
                if (i < i3) {
                    int i4 = i + 1;
                    // Copies the elements after i into the new arrays one slot lower, skipping the
                    // removed one.
                    System.arraycopy(iArr, i4, this.hashes, i, i3 - i);
                    System.arraycopy(oldArray, i4, this.array, i, this.size - i);
                }
            } else {
                int i5 = i2 - 1;
                this.size = i5;
                if (i < i5) {
                    int i6 = i + 1;
                    System.arraycopy(iArr, i6, iArr, i, i5 - i);
                    Object[] objArr = this.array;
                    System.arraycopy(objArr, i6, objArr, i, this.size - i);
                }
                // Nulls the vacated last slot so no stale reference remains and the array is fit
                // for pooling.
                this.array[this.size] = null;
            }
        }
        return e;
    }

    /**
     * Walks backwards so each removal only shifts slots already checked.
     */
    @Override
    public boolean retainAll(Collection<?> collection) {
        boolean z = false;
        for (int i = this.size - 1; i >= 0; i--) {
            if (!collection.contains(this.array[i])) {
                removeAt(i);
                z = true;
            }
        }
        return z;
    }

    @Override
    public int size() {
        return this.size;
    }

    /**
     * Returns a new array holding exactly the live elements in hash order.
     */
    @Override
    public Object[] toArray() {
        int i = this.size;
        Object[] objArr = new Object[i];
        System.arraycopy(this.array, 0, objArr, 0, i);
        return objArr;
    }

    /**
     * Reserves 14 characters per element; an element that is this same set prints as a placeholder
     * instead of recursing.
     */
    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 14);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object value = this.array[i];
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Set)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Allocates a new array of the argument's component type when it is too small; when it is
     * larger, the slot just after the last element is set to null, as the Collection contract
     * asks.
     */
    @Override
    public <T> T[] toArray(T[] tArr) {
        if (tArr.length < this.size) {
            tArr = (T[]) Array.newInstance(tArr.getClass().getComponentType(), this.size);
        }
        System.arraycopy(this.array, 0, tArr, 0, this.size);
        int length = tArr.length;
        int i = this.size;
        if (length > i) {
            tArr[i] = null;
        }
        return tArr;
    }

    /**
     * Capacity 0 uses the shared empty arrays; any other capacity goes through allocArrays and may
     * reuse a pooled pair for 4 or 8.
     */
    public HashArraySet(int i) {
        if (i == 0) {
            this.hashes = EMPTY_HASHES;
            this.array = EMPTY_OBJECTS;
        } else {
            allocArrays(i);
        }
        this.size = 0;
    }
}
