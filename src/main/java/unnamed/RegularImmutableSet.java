/*
 * Immutable hash set that keeps its elements in an array for iteration and copying, plus an
 * open-addressed table for lookups. The hash code is computed ahead and passed in. Iteration goes
 * through a list view of the first length elements.
 */
package unnamed;

import java.util.Iterator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class RegularImmutableSet<E> extends ImmutableCollection2<E> {
    /**
     * The empty set has a null table, so contains returns false without probing.
     */
    public static final RegularImmutableSet<Object> EMPTY = new RegularImmutableSet<Object>(new Object[0], 0, null, 0, 0);

    /**
     * ANDed with every probe index in contains to keep it inside the table.
     */
    public final transient int mask;

    public final transient int hashCodeValue;
    public final transient Object[] elements;
    public final transient Object[] table;
    public final transient int length;

    public RegularImmutableSet(Object[] elements, int hashCodeValue, Object[] table, int mask, int length) {
        this.elements = elements;
        this.table = table;
        this.mask = mask;
        this.hashCodeValue = hashCodeValue;
        this.length = length;
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public ImmutableList<E> createAsList() {
        return ImmutableList.asImmutableListOfSize(elements, length);
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public ReadOnlyIterator<E> unmodifiableIterator() {
        return asList().listIterator();
    }

    @Override
    public Object[] getBackingArray() {
        return elements;
    }

    @Override
    public int copyIntoArray(Object[] dst, int dstOffset) {
        // Only the first length slots of elements belong to the set, so the copy uses that count,
        // not elements.length.
        System.arraycopy(elements, 0, dst, dstOffset, length);
        return dstOffset + length;
    }

    @Override
    public int getLength() {
        return length;
    }

    @Override
    public boolean contains(@NullableDecl Object target) {
        Object[] table = this.table;
        if (target == null || table == null) {
            return false;
        }
        // Linear probing: start at the spread hash, step one slot at a time, wrap with mask, and
        // stop at an empty slot. With mask 7 and a hash of 13, the probe starts at slot 5. The
        // table must keep at least one null slot, or a missing element would loop forever.
        int index = Preconditions2.spreadHash(target);
        while (true) {
            index &= mask;
            Object slot = table[index];
            if (slot == null) {
                return false;
            }
            if (slot.equals(target)) {
                return true;
            }
            index++;
        }
    }

    @Override
    public boolean isHashCodeFast() {
        return true;
    }

    @Override
    public int hashCode() {
        return hashCodeValue;
    }

    @Override
    public Iterator iterator() {
        return unmodifiableIterator();
    }

    @Override
    public int size() {
        return length;
    }
}
