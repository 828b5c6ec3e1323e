/*
 * A mutable key-value entry belonging to a SortedEntryMap and ordered by its Comparable key.
 * equals and hashCode follow the Map.Entry rules, so it matches any entry with an equal key and
 * value. setValue asks the owner to check mutability before changing anything.
 */
package unnamed;

import java.util.Map;

public final class MapEntry implements Map.Entry, Comparable {

    public final Comparable key;
    public final SortedEntryMap owner;
    public Object value;

    public MapEntry(SortedEntryMap owner, Comparable comparable, Object obj) {
        this.owner = owner;
        this.key = comparable;
        this.value = obj;
    }

    @Override
    public final int compareTo(Object obj) {
        // Ordering uses the key alone; a non-MapEntry argument throws ClassCastException, and a
        // null key here throws NullPointerException.
        MapEntry mapEntry = (MapEntry) obj;
        return this.key.compareTo(mapEntry.key);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Comparable comparable = this.key;
        Object key = entry.getKey();
        if (comparable == null) {
            if (key != null) {
                return false;
            }
        } else if (!comparable.equals(key)) {
            return false;
        }
        Object obj2 = this.value;
        Object value = entry.getValue();
        if (obj2 == null) {
            return value == null;
        }
        equals = obj2.equals(value);
        return equals;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Object obj = this.key;
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.value;
        // The key hash XOR the value hash, with 0 for null, so equal entries hash alike.
        return hashCode ^ (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object obj) {
        int i = SortedEntryMap.maxArraySize;
        // The check runs before the value is replaced, so if it throws, the entry keeps its old
        // value.
        this.owner.checkMutable();
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    @Override
    public final String toString() {
        // Formats the entry as key=value, with "null" for null parts.
        return StringUtils.concatThree(String.valueOf(this.key), "=", String.valueOf(this.value));
    }
}
