/*
 * Entry-set view backed by the map that subclasses return from map(), with size, clear and isEmpty
 * read straight from that map. Bulk removals first try the inherited iterator-based versions and
 * fall back to key-based work when iteration cannot remove.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

public abstract class MapEntrySetView<K, V> extends RemovableSet<Map.Entry<K, V>> {

  abstract Map<K, V> map();

  @Override
  public int size() {
    return map().size();
  }

  @Override
  public void clear() {
    map().clear();
  }

  @Override
  public abstract boolean contains(Object o);

  @Override
  public boolean isEmpty() {
    return map().isEmpty();
  }

  @Override
  public boolean removeAll(Collection<?> c) {
    try {
      Objects.requireNonNull(c);
      return super.removeAll(c);
    } catch (UnsupportedOperationException e) {
      // if the iterators don't support remove
      return SetOperations.removeAllImpl(this, c.iterator());
    }
  }

  @Override
  public boolean retainAll(Collection<?> c) {
    try {
      Objects.requireNonNull(c);
      return super.retainAll(c);
    } catch (UnsupportedOperationException e) {
      // if the iterators don't support remove
      int capacity = c.size();
      // Sizes the key set so that c.size() keys fit under the 0.75 load factor without rehashing.
      // For example, 12 gives 17, sizes below 3 add one and huge sizes clamp to Integer.MAX_VALUE.
      if (capacity < 3) {
        ArgumentChecks.checkNonnegative(capacity, "expectedSize");
        capacity++;
      } else if (capacity < 1073741824) {
        capacity = (int) (capacity / 0.75F + 1.0F);
      } else {
        capacity = Integer.MAX_VALUE;
      }
      HashSet<Object> keys = new HashSet<>(capacity);
      // Only entries this set contains contribute keys, and retaining those keys in the map drops
      // every other mapping.
      for (Object o : c) {
        if (contains(o)) {
          Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
          keys.add(entry.getKey());
        }
      }
      return map().keySet().retainAll(keys);
    }
  }
}
