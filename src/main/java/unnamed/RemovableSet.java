/*
 * An AbstractSet base whose removeAll and retainAll reject a null collection, and whose removeAll
 * picks the cheaper side to iterate.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class RemovableSet<E> extends AbstractSet<E> {
    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean changed;
        Objects.requireNonNull(collection);
        // Unwrapping to the backing set lets the Set size comparison below apply.
        if (collection instanceof SetBackedCollection) {
            collection = ((SetBackedCollection) collection).toSet();
        }
        // A non-Set argument, or a Set no larger than this one, is iterated. For example, removing
        // a 3-element list from a 100-element set walks the list, while a 500-element Set makes
        // this set be walked with contains checks.
        if (!(collection instanceof Set) || collection.size() <= size()) {
            changed = Sets.removeAllFromIterator(this, collection.iterator());
        } else {
            changed = false;
            Iterator<E> iterator = iterator();
            while (iterator.hasNext()) {
                if (collection.contains(iterator.next())) {
                    iterator.remove();
                    changed = true;
                }
            }
        }
        return changed;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        Objects.requireNonNull(collection);
        return super.retainAll(collection);
    }
}
