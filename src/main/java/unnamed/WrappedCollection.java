/*
 * Live view of the values stored under one key in a multimap whose per-key collections sit in
 * map.backingMap, with map.totalSize counting all values. Each successful change adjusts totalSize
 * by the size difference. The key is registered when its collection goes from empty to non-empty
 * and dropped when the collection becomes empty. A view made from a parent defers these map
 * updates to the root, and refreshAndCheck checks that the parent's collection has not been
 * swapped.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Objects;

import javax.annotation.CheckForNull;

public class WrappedCollection extends AbstractCollection {
    public final Object key;
    /**
     * Reassigned by refreshAndCheck when the backing map holds a newer collection for the key.
     */
    public Collection delegate;
    public final MultimapBase map;
    @CheckForNull
    public final WrappedCollection parent;
    /**
     * The parent's delegate at the time this view was made; null for a root view.
     */
    @CheckForNull
    public final Collection ancestorDelegate;

    public WrappedCollection(MultimapBase multimap, Object obj, @CheckForNull Collection collection, WrappedCollection parentCollection) {
        map = multimap;
        key = obj;
        delegate = collection;
        parent = parentCollection;
        ancestorDelegate = collection = (parentCollection == null ? null : parentCollection.delegate);
    }

    public final void addToMap() {
        WrappedCollection parentCollection = parent;
        if (parentCollection != null) {
            parentCollection.addToMap();
            return;
        }
        // Only the root writes to the backing map, putting its delegate under the key.
        map.backingMap.put(key, delegate);
    }

    public final boolean add(Object obj) {
        refreshAndCheck();
        final Collection collection = delegate;
        // Emptiness is read before adding, so the key is registered only on the step from empty to
        // one element.
        final boolean isEmpty = collection.isEmpty();
        final boolean add = delegate.add(obj);
        if (add) {
            map.totalSize++;
            if (isEmpty) {
                addToMap();
            }
        }
        return add;
    }

    public final boolean addAll(Collection collection) {
        if (collection.isEmpty()) { // empty
            return false;
        }
        int size = size();
        boolean result = delegate.addAll(collection);
        if (result) {
            int size2 = delegate.size();
            MultimapBase multimap = map;
            // Grows by the real size change, not by the argument's size: a set delegate of 2 given
            // addAll of 3 elements, one a duplicate, ends at 4, so totalSize gains 2.
            multimap.totalSize += size2 - size;
            if (size == 0) {
                addToMap();
            }
        }
        return result;
    }

    public final void clear() {
        final int size = size();
        // An empty collection returns early and leaves the backing map untouched.
        if (size == 0) return;
        delegate.clear();
        map.totalSize = map.totalSize - size;
        removeIfEmpty();
    }

    public final boolean contains(@CheckForNull Object obj) {
        refreshAndCheck();
        return delegate.contains(obj);
    }

    public final boolean containsAll(Collection collection) {
        refreshAndCheck();
        return delegate.containsAll(collection);
    }

    public final boolean equals(@CheckForNull Object obj) {
        if (obj == this) {
            return true;
        }
        refreshAndCheck();
        // Equality and hashing follow the delegate, so this view equals any collection its
        // delegate equals.
        return delegate.equals(obj);
    }

    public final int hashCode() {
        refreshAndCheck();
        return delegate.hashCode();
    }

    public final Iterator iterator() {
        refreshAndCheck();
        return new CheckedIterator(this);
    }

    public final boolean remove(@CheckForNull Object obj) {
        refreshAndCheck();
        boolean remove = delegate.remove(obj);
        if (remove) {
            map.totalSize = map.totalSize - 1;
            removeIfEmpty();
        }
        return remove;
    }

    public final boolean removeAll(Collection collection) {
        if (collection.isEmpty()) { // empty
            return false;
        }
        int size = size();
        boolean result = delegate.removeAll(collection);
        if (result) {
            int size2 = delegate.size();
            MultimapBase multimap = map;
            multimap.totalSize += size2 - size;
            removeIfEmpty();
        }
        return result;
    }

    public final boolean retainAll(Collection collection) {
        // Null is rejected up front here, while addAll and removeAll fail on null through isEmpty;
        // an empty argument here can clear every value.
        Objects.requireNonNull(collection);
        int size = size();
        boolean result = delegate.retainAll(collection);
        if (result) {
            int size2 = delegate.size();
            MultimapBase multimap = map;
            multimap.totalSize += size2 - size;
            removeIfEmpty();
        }
        return result;
    }

    public final int size() {
        refreshAndCheck();
        return delegate.size();
    }

    public final String toString() {
        refreshAndCheck();
        return delegate.toString();
    }

    public final void refreshAndCheck() {
        WrappedCollection parentCollection = parent;
        if (parentCollection != null) {
            parentCollection.refreshAndCheck();
            // Throws ConcurrentModificationException when the parent has since switched to a
            // different collection.
            if (parent.delegate != ancestorDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (delegate.isEmpty()) {
            // A root left empty picks up any collection that has since been put under the key in
            // the backing map.
            Collection collection = (Collection) map.backingMap.get(key);
            if (collection != null) {
                delegate = collection;
            }
        }
    }

    public final void removeIfEmpty() {
        WrappedCollection parentCollection = parent;
        if (parentCollection != null) {
            parentCollection.removeIfEmpty();
        } else if (delegate.isEmpty()) {
            map.backingMap.remove(key);
        }
    }
}
