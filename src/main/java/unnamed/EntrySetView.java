/*
 * Entry-set view over a BuilderMap: size, emptiness, lookups, clearing, iteration and removal all
 * go straight to the backing map, so a change made through either one shows in the other. Adding
 * is refused with UnsupportedOperationException, and each remove method calls checkIsMutable
 * before it touches the map.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntrySetView extends MutableSetBase {
    public final BuilderMap backingMap;

    public EntrySetView(BuilderMap backingMap) {
        super();
        RuntimeChecks.checkNotNullParameter(backingMap, "backing");
        this.backingMap = backingMap;
    }

    @Override
    public int getSize() {
        // Size is the map's entryCount, read live on each call.
        return backingMap.entryCount;
    }

    @Override
    public boolean add(Object element) {
        RuntimeChecks.checkNotNullParameter((Map.Entry) element, "element");
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection elements) {
        RuntimeChecks.checkNotNullParameter(elements, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        backingMap.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // Objects that are not a Map.Entry, including null, are simply not contained; no exception
        // is thrown.
        boolean found = false;
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            RuntimeChecks.checkNotNullParameter(entry, "element");
            RuntimeChecks.checkNotNullParameter(entry, "element");
            found = backingMap.containsEntry(entry);
        }
        return found;
    }

    @Override
    public boolean containsAll(Collection elements) {
        RuntimeChecks.checkNotNullParameter(elements, "elements");
        return backingMap.containsAllEntries(elements);
    }

    @Override
    public boolean isEmpty() {
        return backingMap.isEmpty();
    }

    @Override
    public Iterator iterator() {
        BuilderMap map = backingMap;
        Objects.requireNonNull(map);
        // Each call starts a fresh EntriesIterator over the backing map.
        return new BuilderMap.EntriesIterator<>(map);
    }

    @Override
    public final boolean remove(Object obj) {
        boolean removed = false;
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            RuntimeChecks.checkNotNullParameter(entry, "element");
            BuilderMap map = backingMap;
            Objects.requireNonNull(map);
            RuntimeChecks.checkNotNullParameter(entry, "entry");
            // checkIsMutable runs before the key lookup, so it applies even when nothing would be
            // removed.
            map.checkIsMutable();
            int index = map.findKey(entry.getKey());
            if (index >= 0) {
                Object[] values = map.valuesArray;
                RuntimeChecks.checkNotNull(values);
                // Removal needs both key and value to match: with map {a=1}, remove(a=2) leaves
                // the map alone and returns false, while remove(a=1) removes the entry and returns
                // true.
                if (RuntimeChecks.areEqual(values[index], entry.getValue())) {
                    map.removeKeyAt(index);
                    removed = true;
                }
            }
        }
        return removed;
    }

    @Override
    public boolean removeAll(Collection elements) {
        RuntimeChecks.checkNotNullParameter(elements, "elements");
        // Mutability is checked up front, then the inherited bulk removal does the work.
        backingMap.checkIsMutable();
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(Collection elements) {
        RuntimeChecks.checkNotNullParameter(elements, "elements");
        backingMap.checkIsMutable();
        return super.retainAll(elements);
    }
}
