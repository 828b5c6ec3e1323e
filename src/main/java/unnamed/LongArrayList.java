/*
 * A growable list of primitive longs backed by an array plus a size count. Only the first size
 * slots are live, and the rest of the array is spare capacity. Every mutator first calls zzbT(),
 * then checks indices against size, not capacity. Structural changes bump modCount, and set does
 * not. Elements go in and out as Long through the List methods, with addLong and zza avoiding
 * boxing. Bulk adding from another LongArrayList copies its array directly, and equals compares
 * arrays directly. Other collections go through the superclass.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzkl;
import com.google.android.gms.internal.measurement.zzkn;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class LongArrayList extends AbstractProtoList implements
        RandomAccess,
        zzkl,
        RandomAccessListMarker {

    /**
     * One shared empty list, with zzb() applied to it once when the class loads.
     */
    public static final LongArrayList EMPTY;

    static {
        LongArrayList list = new LongArrayList(new long[0], 0);
        EMPTY = list;
        list.zzb();
    }

    public long[] array;
    public int size;

    public LongArrayList() {
        this(new long[DEFAULT_CAPACITY], 0);
    }

    public LongArrayList(long[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        zzbT();
        if (toIndex < fromIndex)
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        // Shifts the tail left over the removed range, e.g. size 5 and removeRange(1, 3) move
        // elements 3 and 4 into slots 1 and 2, leaving size 3.
        System.arraycopy(array, toIndex, array, fromIndex, size - toIndex);
        size -= (toIndex - fromIndex);
        modCount++;
    }

    @Override
    public final zzkl zzd(int size) {
        // Returns a copy with room for the given number of slots and the same element count, e.g.
        // size 4 and zzd(10) give a 10-slot array holding 4 elements, and a smaller request
        // throws.
        if (size < this.size)
            throw new IllegalArgumentException();
        return new LongArrayList(Arrays.copyOf(array, size), this.size);
    }

    @Override
    public final long zza(int index) {
        ensureIndexInRange(index);
        return array[index];
    }

    public final void ensureIndexInRange(int index) {
        if (index < 0 || index >= size)
            throw new IndexOutOfBoundsException(makeIndexMessage(index));
    }

    public final String makeIndexMessage(int index) {
        return LogStrings.concatWithTwoInts("Index:", index, ", Size:", size);
    }

    @Override
    public final Object remove(int index) {
        zzbT();
        ensureIndexInRange(index);
        long[] array = this.array;
        long removed = array[index];
        // Removing the last element needs no shift, only the size decrement.
        if (index < (size - 1))
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        size--;
        modCount++;
        return removed;
    }

    @Override
    public final void add(int index, Object element) {
        long longValue = (Long) element;

        zzbT();
        // An index equal to size is allowed and appends.
        if ((index < 0) || (index > size))
            throw new IndexOutOfBoundsException(makeIndexMessage(index));
        if (size < array.length)
            System.arraycopy(array, index, array, index + 1, size - index);
        else {
            // When full, a larger array is allocated and the old elements are copied in two parts,
            // leaving a gap at index.
            long [] array = new long[LogStrings.multiplyDivideAdd(size, 3, 2, 1)];
            System.arraycopy(this.array, 0, array, 0, index);
            System.arraycopy(this.array, index, array, index + 1, size - index);
            this.array = array;
        }
        // This writes to the field, which points at the grown array if a resize happened, because
        // the local array above is scoped to the else block.
        array[index] = longValue;
        size++;
        modCount++;
    }

    @Override
    public final Object get(int index) {
        ensureIndexInRange(index);
        return array[index];
    }

    @Override
    public final boolean contains(Object element) {
        return indexOf(element) != -1;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final boolean add(Object element) {
        addLong((Long) element);
        return true;
    }

    private static final int DEFAULT_CAPACITY = 10;

    public final void addLong(long element) {
        zzbT();
        int size = this.size;
        long[] array = this.array;
        if (size == array.length) {
            // Resize to 1.5x the size
            int length = LogStrings.multiplyDivideAdd(size, 3, 2, 1);
            long [] newArray = new long[length];
            System.arraycopy(array, 0, newArray, 0, this.size);
            this.array = newArray;
        }
        array = this.array;
        int i = this.size++;
        array[i] = element;
    }

    @Override
    public final int indexOf(Object element) {
        // Only Long matches, so an Integer 5 is not found even if 5L is stored.
        if (!(element instanceof Long)) {
            return -1;
        }
        long longValue = (Long) element;
        int n = size();
        for (int i = 0; i < n; i++) {
            if (array[i] == longValue) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final boolean addAll(Collection collection) {
        zzbT();
        Charset charset = zzkn.Code;
        Objects.requireNonNull(collection);
        if (!(collection instanceof LongArrayList)) {
            return super.addAll(collection);
        }
        LongArrayList list = (LongArrayList) collection;
        int i = list.size;
        if (i == 0) {
            return false;
        }
        int i2 = size;
        // Throws OutOfMemoryError if the combined size would exceed Integer.MAX_VALUE.
        if (Integer.MAX_VALUE - i2 < i) {
            throw new OutOfMemoryError();
        }
        int i3 = i2 + i;
        long[] current = array;
        // Grows to exactly the combined size, e.g. size 3 plus 4 with capacity 5 gives a 7-slot
        // array, and the other list's elements land in slots 3 to 6.
        if (i3 > current.length) {
            array = Arrays.copyOf(current, i3);
        }
        System.arraycopy(list.array, 0, array, size, list.size);
        size = i3;
        modCount++;
        return true;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LongArrayList)) {
            return super.equals(object);
        }
        LongArrayList list = (LongArrayList) object;
        if (size != list.size) {
            return false;
        }
        long[] array = list.array;
        // Only live slots are compared, so differing spare capacity does not affect equality.
        for (int i = 0; i < size; i++) {
            if (this.array[i] != array[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < size; i++) {
            // Order matters, since each step multiplies the running result by 31 before adding the
            // element's zzkn.zzc hash.
            result = (31 * result) + zzkn.zzc(array[i]);
        }
        return result;
    }

    @Override
    public final Object set(int index, Object element) {
        long longValue = (Long) element;
        zzbT();
        ensureIndexInRange(index);
        long[] array = this.array;
        long obj = array[index];
        array[index] = longValue;
        // Returns the old value, and modCount is left unchanged because the size is not.
        return obj;
    }

}
