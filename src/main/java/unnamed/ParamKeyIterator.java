/*
 * Iterates as Strings over the keys of params.V, taking the iterator once at construction. next
 * casts each key, and remove always throws UnsupportedOperationException.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzau;

import java.util.Iterator;

public final class ParamKeyIterator implements Iterator {
    public final Iterator keys;
    public final zzau source;

    public ParamKeyIterator(zzau params) {
        this.source = params;
        this.keys = params.V.keySet().iterator();
    }

    @Override
    public final String next() {
        return (String)this.keys.next();
    }

    @Override
    public final boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
