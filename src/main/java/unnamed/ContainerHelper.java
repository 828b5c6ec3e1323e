/*
 * Static shortcuts over ComponentLookup that turn a Class into a QualifiedKey or unwrap a lookup
 * result.
 */
package unnamed;

import java.util.Set;

public final class ContainerHelper {
    public static Object getInstance(final ComponentLookup lookup, final Class clazz) {
        return lookup.get(QualifiedKey.of(clazz));
    }

    public static Set getSetOf(final ComponentLookup lookup, final QualifiedKey key) {
        return (Set) lookup.lookupSet(key).get();
    }

    public static CallbackSource getProvider(final ComponentLookup lookup, final Class clazz) {
        return lookup.lookupDeferred(QualifiedKey.of(clazz));
    }

    public static ResultHolder getBinding(final ComponentLookup lookup, final Class clazz) {
        return lookup.lookup(QualifiedKey.of(clazz));
    }

    /**
     * Returns null when the lookup yields no holder, otherwise the holder's value; getBinding
     * returns the holder itself.
     */
    public static Object getOrNull(final ComponentLookup lookup, final QualifiedKey key) {
        final ResultHolder holder = lookup.lookup(key);
        if (holder == null) {
            return null;
        }
        return holder.get();
    }
}
