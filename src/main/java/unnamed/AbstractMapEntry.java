/*
 * Gives Map.Entry subclasses equals, hashCode and toString built only from getKey and getValue, so
 * any Map.Entry with an equal key and value compares equal.
 */
package unnamed;

import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {
    public boolean equals(@NullableDecl Object obj) {
        boolean z = false;
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        if (Preconditions2.equal(getKey(), entry.getKey()) && Preconditions2.equal(getValue(), entry.getValue())) {
            z = true;
        }
        return z;
    }

    public abstract K getKey();

    public abstract V getValue();

    public int hashCode() {
        int i = 0;
        Object key = getKey();
        Object value = getValue();
        int hashCode = key == null ? 0 : key.hashCode();
        if (value != null) {
            i = value.hashCode();
        }
        // A null key or value hashes as 0 and the two hashes are XORed, e.g. key hash 5 and value
        // hash 3 give 6.
        return hashCode ^ i;
    }

    public String toString() {
        return getKey() + "=" + getValue();
    }
}
