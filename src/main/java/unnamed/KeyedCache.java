/*
 * An LRU cache keyed by a value plus a width and height, whose key objects are recycled through a
 * shared pool. CacheKey.obtain takes a key from the pool or makes a new one and then sets all
 * three fields. When the cache evicts an entry, its key is offered back to the pool. All pool
 * access locks on the pool itself.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.Queue;

public class KeyedCache<A, B> {

    public final LruCacheBase<CacheKey<A>, B> cache;
    public KeyedCache(long cacheSize) {
        this.cache = new LruCacheBase<CacheKey<A>, B>(cacheSize) {
            // Evicted keys go back to the pool for reuse.
            @Override
            public void onItemEvicted(CacheKey<A> key, B value) {
                Objects.requireNonNull(key);
                // A key returned here can be handed out again by a later obtain, which overwrites
                // its fields.
                Queue<CacheKey<?>> queue = CacheKey.pool;
                synchronized (queue) {
                    queue.offer(key);
                }
            }
        };
    }

    public static final class CacheKey<A> {

        /**
         * One pool is shared by every KeyedCache instance and every key type; it starts empty and
         * grows as needed.
         */
        public static final Queue<CacheKey<?>> pool;

        static {
            char[] charArray = HashUtil.CHAR_TABLE;
            pool = new ArrayDeque<>(0);
        }

        @SuppressWarnings("unchecked")
        public static <A> CacheKey<A> obtain(A key, int width, int height) {
            CacheKey<A> entry;
            synchronized (pool) {
                entry = (CacheKey<A>) pool.poll();
            }
            // An empty pool gives null from poll, so a fresh key is made.
            if (entry == null) {
                entry = new CacheKey<A>();
            }
            entry.key = key;
            entry.width = width;
            entry.height = height;
            return entry;
        }

        public int height;
        public A key;
        public int width;

        @Override
        public boolean equals(Object o) {
            boolean z = false;
            if (o instanceof CacheKey) {
                CacheKey<?> other = (CacheKey<?>) o;
                // key must be non-null here; two keys are equal only when width, height and key
                // all match.
                z = width == other.width && height == other.height && key.equals(other.key);
            }
            return z;
        }

        @Override
        public int hashCode() {
            // For example, width 2, height 3 and a key hash of 5 give 5 + 31 * (3 * 31 + 2) = 5 +
            // 31 * 95 = 2950.
            return key.hashCode() + 31 * (height * 31 + width);
        }
    }
}
