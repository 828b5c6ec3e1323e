/*
 * Base for read-only collections: every mutator throws UnsupportedOperationException, and reads go
 * through the subclass's unmodifiableIterator or, where one is exposed, its backing array. toArray
 * sizes or allocates the destination and then fills it through copyIntoArray. A subclass whose
 * getBackingArray returns non-null must also override getOffset and getLength, because the
 * defaults throw. Builder supplies the growth rule for array-based builders.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ImmutableCollection<E> extends AbstractCollection<E> implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * toArray calls this only when getBackingArray is non-null, so the throwing default is fine
     * for subclasses without a backing array.
     */
    public int getOffset() {
        throw new UnsupportedOperationException();
    }

    /**
     * Empty collections share the single empty list; any other collection copies its elements
     * through toArray into a new list.
     */
    public ImmutableList<E> asList() {
        if (isEmpty()) {
            // The value is never used; only the field read remains.
            ReadOnlyListIterator<Object> emptyIterator = ImmutableList.EMPTY_ITERATOR;
            return (ImmutableList) ArrayImmutableList.EMPTY;
        }
        return ImmutableList.asImmutableList(toArray());
    }

    /**
     * Writes elements in iteration order starting at offset and returns the index just past the
     * last one written; the caller must make sure the array has room.
     */
    public int copyIntoArray(Object[] array, int offset) {
        Iterator it = unmodifiableIterator();
        while (it.hasNext()) {
            array[offset] = it.next();
            offset++;
        }
        return offset;
    }

    public int getLength() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean add(E obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator iterator() {
        return unmodifiableIterator();
    }

    @Override
    @Deprecated
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    /**
     * Serializes as an ImmutableList.SerializedForm built from a copy of the elements, not from
     * this object's own fields.
     */
    public Object writeReplace() {
        return new ImmutableList.SerializedForm(toArray());
    }

    @Override
    public final <T> T[] toArray(T[] array) {
        Objects.requireNonNull(array);
        int size = size();
        // An array that is too small is replaced: either a copy taken straight from the backing
        // array, or a new array of the same component type and exact size.
        if (array.length < size) {
            Object[] backingArray = getBackingArray();
            if (backingArray != null) {
                return (T[]) Arrays.copyOfRange(backingArray, getOffset(), getLength(), array.getClass());
            }
            array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);
        } else if (array.length > size) {
            array[size] = null;
        }
        copyIntoArray(array, 0);
        return array;
    }

    public abstract ReadOnlyIterator<E> unmodifiableIterator();

    public Object[] getBackingArray() {
        return null;
    }

    public abstract boolean isPartialView();

    @Override
    public abstract boolean contains(@NullableDecl Object obj);

    public static abstract class Builder<E> {
        /**
         * Grows by half plus one, so 10 becomes 16. If that is still below minCapacity, it jumps
         * to the smallest power of two not below it, so minCapacity 40 gives 64. A result that
         * overflows to a negative value is capped at Integer.MAX_VALUE.
         */
        public static int expandCapacity(int oldCapacity, int minCapacity) {
            if (minCapacity >= 0) {
                int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
                if (newCapacity < minCapacity) {
                    newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
                }
                if (newCapacity < 0) {
                    return Integer.MAX_VALUE;
                }
                return newCapacity;
            }
            // A negative minCapacity means the requested size itself overflowed int.
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
    }

    public static abstract class ArrayBasedBuilder<E> extends Builder<E> {
        public boolean forceCopy;
        public Object[] contents;
        public int size;

        /**
         * Checks initialCapacity through Preconditions2, then starts empty with that many slots.
         */
        public ArrayBasedBuilder(int initialCapacity) {
            Preconditions2.checkNonnegative(initialCapacity, "initialCapacity");
            contents = new Object[initialCapacity];
            size = 0;
        }
    }
}
