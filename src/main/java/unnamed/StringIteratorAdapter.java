/*
 * Read-only iterator over the owner's V collection. It captures V's iterator at construction,
 * casts each element to String, and rejects remove.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmt;

import java.util.Iterator;

public final class StringIteratorAdapter implements Iterator {
    public final zzmt owner;
    public final Iterator iterator;

    public StringIteratorAdapter(zzmt owner) {
        this.owner = owner;
        this.iterator = owner.V.iterator();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        // An element that is not a String throws ClassCastException here.
        return (String) iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
