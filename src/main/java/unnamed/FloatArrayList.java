/*
 * A growable list of primitive floats that keeps its values in a float array plus a separate
 * count, so capacity can exceed size. Boxed Float objects cross the List interface in add, get,
 * set and remove, while addFloat appends without boxing. The mutating methods call zzbT before
 * changing anything. Where the other side is also a FloatArrayList, addAll and equals work on its
 * raw array directly; for any other collection they fall back to the superclass.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzkm;
import com.google.android.gms.internal.measurement.zzkn;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class FloatArrayList extends AbstractProtoList implements RandomAccess, zzkm, RandomAccessListMarker {
    public static final FloatArrayList EMPTY = new FloatArrayList(new float[0], 0);

    static {
        EMPTY.zzb();
    }

    /**
     * Number of live elements. Slots at index size and beyond in values are spare capacity and are
     * ignored by every read.
     */
    public int size;

    public FloatArrayList(float[] values, int size) {
        this.values = values;
        this.size = size;
    }

    /**
     * Backing storage, replaced by a larger array when full. Its length is the capacity, which is
     * never less than size.
     */
    public float[] values;

    public FloatArrayList() {
        this(new float[10], 0);
    }

    /**
     * Appends one float. When the array is full, capacity grows to (size*3)/2+1, so 10 becomes 16
     * and 0 becomes 1, which still allows growth from an empty array.
     */
    public final void addFloat(float element) {
        zzbT();
        int i = this.size;
        float[] array = this.values;
        if (i == array.length) {
            float[] grown = new float[(((i * 3) / 2) + 1)];
            System.arraycopy(array, 0, grown, 0, i);
            this.values = grown;
        }
        this.values[this.size++] = element;
    }

    /**
     * Valid read indices run from 0 to size-1; spare capacity beyond size does not count.
     */
    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
        }
    }

    public final String makeOutOfBoundsExceptionMessage(int i) {
        return "Index:" + i + ", Size:" + this.size;
    }

    @Override
    public final void add(int i, Object obj) {
        float f = (Float) obj;
        zzbT();
        // Insertion also accepts index == size, which means append; checkIndex would reject that
        // index.
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(i));
        }
        int i2 = this.size;
        float[] array = this.values;
        // With spare room the tail shifts right by one in place. Otherwise both halves are copied
        // into a grown array, leaving a gap at index i.
        if (i2 < array.length) {
            System.arraycopy(array, i, array, i + 1, i2 - i);
        } else {
            float[] grown = new float[(((i2 * 3) / 2) + 1)];
            System.arraycopy(array, 0, grown, 0, i);
            System.arraycopy(this.values, i, grown, i + 1, this.size - i);
            this.values = grown;
        }
        this.values[i] = f;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean add(Object obj) {
        addFloat(((Float) obj).floatValue());
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        zzbT();
        Charset charset = zzkn.Code;
        Objects.requireNonNull(collection);
        // Other collections go through the superclass's element-by-element path.
        if (!(collection instanceof FloatArrayList)) {
            return super.addAll(collection);
        }
        FloatArrayList other = (FloatArrayList) collection;
        int i = other.size;
        if (i == 0) {
            return false;
        }
        int i2 = this.size;
        // Checks size plus other.size against Integer.MAX_VALUE before adding, so the int sum
        // cannot wrap. An overflow throws OutOfMemoryError instead.
        if (Integer.MAX_VALUE - i2 >= i) {
            int i3 = i2 + i;
            float[] array = this.values;
            // Grows to exactly the combined size rather than by the 1.5 factor.
            if (i3 > array.length) {
                this.values = Arrays.copyOf(array, i3);
            }
            System.arraycopy(other.values, 0, this.values, this.size, other.size);
            this.size = i3;
            this.modCount++;
            return true;
        }
        throw new OutOfMemoryError();
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Lists that are not a FloatArrayList are compared by the superclass.
        if (!(obj instanceof FloatArrayList)) {
            return super.equals(obj);
        }
        FloatArrayList other = (FloatArrayList) obj;
        if (this.size != other.size) {
            return false;
        }
        float[] array = other.values;
        for (int i = 0; i < this.size; i++) {
            // Compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ. This matches
            // hashCode.
            if (Float.floatToIntBits(this.values[i]) != Float.floatToIntBits(array[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return Float.valueOf(this.values[i]);
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            // Uses the same 31-multiplier recurrence as List.hashCode, applied to float bit
            // patterns. For [1.0f] it yields 31 + 0x3F800000.
            i = (i * 31) + Float.floatToIntBits(this.values[i2]);
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        // Arguments that are not a Float, including null, are never found.
        if (!(obj instanceof Float)) {
            return -1;
        }
        float floatValue = ((Float) obj).floatValue();
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            // Uses ==, unlike equals, so a NaN element is never found and 0.0 matches -0.0.
            if (this.values[i2] == floatValue) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        zzbT();
        checkIndex(i);
        float[] array = this.values;
        float f = array[i];
        int i2 = this.size;
        // Only elements after the removed one shift left, so removing the last element needs no
        // copy.
        if (i < i2 - 1) {
            System.arraycopy(array, i + 1, array, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Float.valueOf(f);
    }

    @Override
    public final void removeRange(int i, int i2) {
        zzbT();
        // Copies the tail from toIndex down to fromIndex and shrinks size by the range length.
        // Removing [2,5) from 7 items moves items 5 and 6 to positions 2 and 3, leaving size 4.
        if (i2 >= i) {
            float[] array = this.values;
            System.arraycopy(array, i2, array, i, this.size - i2);
            this.size -= i2 - i;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Object set(int i, Object obj) {
        float f = ((Float) obj).floatValue();
        zzbT();
        checkIndex(i);
        float[] array = this.values;
        float f2 = array[i];
        array[i] = f;
        return Float.valueOf(f2);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final zzkm zzd(int i) {
        // Returns a copy with capacity i and the same size. i must be at least size; otherwise
        // IllegalArgumentException is thrown.
        if (i >= this.size) {
            return new FloatArrayList(Arrays.copyOf(this.values, i), this.size);
        }
        throw new IllegalArgumentException();
    }
}
