/*
 * Mutable key-value entry belonging to a SortedArrayMap. It orders by key and follows the
 * Map.Entry contract for equals, hashCode and toString. setValue first asks the owning map to
 * check that it is mutable, so writes through an entry follow the map's mutability state.
 */
package unnamed;

import java.util.Map;

public final class SortedEntry implements Map.Entry, Comparable
{
    public final Comparable key;
    public Object value;
    public final SortedArrayMap map;
    
    public SortedEntry(final SortedArrayMap map, final Comparable key, final Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }
    
    @Override
    public final int compareTo(final Object o) {
        // Requires o to be a SortedEntry and this key to be non-null; otherwise ClassCastException
        // or NullPointerException.
        return this.key.compareTo(((SortedEntry)o).key);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Any Map.Entry with an equal key and value matches, not only a SortedEntry, as the
        // Map.Entry contract requires.
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        final Map.Entry entry = (Map.Entry)o;
        final Comparable currentKey = this.key;
        final Object otherKey = entry.getKey();
        if (currentKey != null) {
            if (!currentKey.equals(otherKey)) {
                return false;
            }
        }
        else if (otherKey != null) {
            return false;
        }
        final Object current = this.value;
        final Object otherValue = entry.getValue();
        if (current != null) {
            return current.equals(otherValue);
        }
        return otherValue == null;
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
        final Comparable currentKey = this.key;
        int hashCode = 0;
        int hashCode2;
        if (currentKey == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = currentKey.hashCode();
        }
        final Object current = this.value;
        if (current != null) {
            hashCode = current.hashCode();
        }
        // Key hash xor value hash, with null counting as 0; e.g. key "a" (hash 97) and value 1
        // give 97 ^ 1 = 96.
        return hashCode2 ^ hashCode;
    }
    
    @Override
    public final Object setValue(final Object newValue) {
        final SortedArrayMap owner = this.map;
        final int limit = SortedArrayMap.ENTRY_LIMIT;
        // The check runs before the write, so if it throws, the old value stays.
        owner.checkMutable();
        final Object previous = this.value;
        this.value = newValue;
        return previous;
    }
    
    @Override
    public final String toString() {
        // Renders key=value, with a null key or value written as null through String.valueOf.
        return LogStrings.concat(String.valueOf(this.key), "=", String.valueOf(this.value));
    }
}
