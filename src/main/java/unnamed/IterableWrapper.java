/*
 * Adapts an Iterable to LazySequence; each iterator() call is delegated to the wrapped Iterable.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements LazySequence {

    public final Iterable iterable;

    public IterableWrapper(Iterable iterable) {
        this.iterable = iterable;
    }

    @Override
    public Iterator iterator() {
        return iterable.iterator();
    }
}
