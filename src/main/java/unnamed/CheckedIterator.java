/*
 * Iterates a WrappedCollection's backing collection while watching for that collection being
 * swapped out. hasNext and next first let the owner refresh, then compare the owner's current
 * delegate with the one captured at construction and throw ConcurrentModificationException on
 * mismatch. remove keeps the shared map's totalSize in step and lets the owner drop itself once
 * empty.
 */
package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public class CheckedIterator implements Iterator {
    public final WrappedCollection owner;
    public final Collection collection;
    public final Iterator delegate;

    public final void checkForComodification() {
        this.owner.refreshAndCheck();
        // Reference comparison, so even an equal but distinct replacement collection counts as a
        // modification.
        if (this.owner.delegate != this.collection) {
            throw new ConcurrentModificationException();
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        checkForComodification();
        return this.delegate.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        checkForComodification();
        return this.delegate.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.delegate.remove();
        WrappedCollection wrapped = this.owner;
        wrapped.map.totalSize--;
        wrapped.removeIfEmpty();
    }

    public CheckedIterator(WrappedCollection wrappedCollection, Iterator it) {
        this.owner = wrappedCollection;
        this.collection = wrappedCollection.delegate;
        this.delegate = it;
    }

    public CheckedIterator(WrappedCollection wrappedCollection) {
        this.owner = wrappedCollection;
        this.collection = wrappedCollection.delegate;
        this.delegate = this.collection instanceof List ? ((List) this.collection).listIterator() : this.collection.iterator();
    }
}
