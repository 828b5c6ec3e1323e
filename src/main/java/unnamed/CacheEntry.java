/*
 * Record of one cached item's key, size, expiry, path and tags; only hits is mutable, so it can
 * change after construction.
 */
package unnamed;

import java.util.List;

/** Class representing a cache entry. */
public final class CacheEntry {
  public final String key;
  public final long expiry;
  public final long size;
  public int hits;
  public final String path;
  public final List tags;

  /**
   * Argument order differs from field order: exp comes after hits.
   */
  public CacheEntry(String k, long size, int hits, long exp, List tags, String path) {
    key = k;
    this.size = size;
    this.hits = hits;
    expiry = exp;
    this.tags = tags;
    this.path = path;
  }
}
