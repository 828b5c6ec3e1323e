package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class SharedObjectCache {
  public final Map<String, Object> objects = new HashMap<>();
  public volatile boolean released = false;

  /**
   * Returns an existing cached object for {@code key} or puts and returns {@code value} in
   * the cache instead.
   */
  public <T> T getOrPut(String key, T value) {
    Object cached;
    // Only the lookup and insert are locked, so for each key the first stored value wins.
    synchronized (objects) {
      cached = objects.get(key);
      if (cached == null) {
        objects.put(key, value);
      }
    }
    // Fall back to the value that was passed in if no cached value existed.
    T result = (cached != null) ? (T) cached : value;

    // If the cache has been released, close the returned object immediately.
    if (released && result instanceof Closeable) {
      try {
        ((Closeable) result).close();
      } catch (IOException e) {
        // Close failures are rethrown unchecked, so callers of getOrPut never handle IOException.
        throw new RuntimeException(e);
      }
    }
    return result;
  }

  public void onReleased() {
  }
}
