/*
 * Forwards navigation to a ListIterator taken from list.V at the given index and casts each
 * element it returns to String. Every mutating method throws UnsupportedOperationException, so the
 * list cannot be changed through this iterator.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmt;

import java.util.ListIterator;

/** A read-only iterator over the strings of a {@link zzmt}. */
public final class StringListIterator implements ListIterator {
    public final ListIterator iterator;
    public final zzmt list;
    public final int startIndex;

    public StringListIterator(final zzmt list, final int index) {
        this.list = list;
        this.startIndex = index;
        // The index must lie from 0 to the list's size inclusive, or listIterator throws
        // IndexOutOfBoundsException; nextIndex() starts at this index.
        this.iterator = this.list.V.listIterator(index);
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        // A non-String element throws ClassCastException here instead of being returned;
        // previous() behaves the same way.
        return (String) this.iterator.next();
    }

    @Override
    public final boolean hasPrevious() {
        return this.iterator.hasPrevious();
    }

    @Override
    public final Object previous() {
        return (String) this.iterator.previous();
    }

    @Override
    public final int nextIndex() {
        return this.iterator.nextIndex();
    }

    @Override
    public final int previousIndex() {
        return this.iterator.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(final Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(final Object o) {
        throw new UnsupportedOperationException();
    }
}
