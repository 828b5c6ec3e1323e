/*
 * Adds the java.util.Map contract on top of ArrayMap2's array storage. Key, value and entry views
 * all come from one AbstractMapCollections adapter, which is created on first use and forwards
 * every read and write back to this map's array, size and index lookups. Each view object is built
 * once and cached in that adapter, so repeated keySet, values or entrySet calls return the same
 * live view. Edits made through a view change this map directly.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends ArrayMap2<K, V> implements Map<K, V> {
  public AbstractMapCollections<K, V> collections;

  public ArrayMap() {
  }

  /**
   * A null source yields an empty map instead of failing.
   */
  public ArrayMap(ArrayMap2 map) {
    if (map != null) {
      putAll(map);
    }
  }

  public ArrayMap(int capacity) {
    super(capacity);
  }

  /**
   * Builds the adapter on the first call and returns the same instance afterwards. Nothing here
   * synchronizes that first creation.
   */
  public final AbstractMapCollections<K, V> getCollections() {
    if (this.collections == null) {
      this.collections = new AbstractMapCollections<K, V>() {
        @Override
        public void colClear() {
          ArrayMap.this.clear();
        }

        @Override
        public Object colGetEntry(int index, int offset) {
          // Entries are stored as adjacent pairs, so index selects the pair and offset selects the
          // slot within it. For example, index 3 with offset 1 reads array[7].
          return ArrayMap.this.array[(index << 1) + offset];
        }

        @Override
        public Map<K, V> getMap() {
          return ArrayMap.this;
        }

        @Override
        public int colGetSize() {
          return ArrayMap.this.size;
        }

        @Override
        public int indexOfKey(Object key) {
          return ArrayMap.this.indexOfKey(key);
        }

        @Override
        public int indexOfValue(Object value) {
          return ArrayMap.this.indexOfValue(value);
        }

        @Override
        public void putAt(K key, V value) {
          ArrayMap.this.put(key, value);
        }

        @Override
        public void removeAt(int index) {
          ArrayMap.this.removeAt(index);
        }

        @Override
        public V setValueAt(int index, V value) {
          return ArrayMap.this.setValueAt(index, value);
        }
      };
    }
    return this.collections;
  }

  @Override
  public Set<Entry<K, V>> entrySet() {
    AbstractMapCollections<K, V> collections = getCollections();
    if (collections.entrySet == null) {
      collections.entrySet = collections.new EntrySet();
    }
    return collections.entrySet;
  }

  @Override
  public Set<K> keySet() {
    AbstractMapCollections<K, V> collections = getCollections();
    if (collections.keySet == null) {
      collections.keySet = collections.new KeySet();
    }
    return collections.keySet;
  }

  @Override
  public void putAll(Map<? extends K, ? extends V> map) {
    int i;
    i = this.size;
    // Grows storage once, to the current size plus the incoming count, before the puts run. When
    // keys repeat, the capacity ends up above the final size.
    ensureCapacity(i + map.size());
    for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
      put(entry.getKey(), entry.getValue());
    }
  }

  @Override
  public Collection<V> values() {
    AbstractMapCollections<K, V> collections = getCollections();
    if (collections.values == null) {
      collections.values = collections.new ValuesCollection();
    }
    return collections.values;
  }
}
