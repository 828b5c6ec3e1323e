/*
 * Builds a read-only copy of cache on the first getMap call and returns that same snapshot
 * afterwards, so later writes to cache are never seen through it.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImmutableMapCache {
    public final Map<String, String> cache = new HashMap<>();
    public Map<String, String> unmodifiableCache;

    public synchronized Map<String, String> getMap() {
        if (unmodifiableCache == null) {
            unmodifiableCache = Collections.unmodifiableMap(new HashMap<>(cache));
        }
        return unmodifiableCache;
    }
}
