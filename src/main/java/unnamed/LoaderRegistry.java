/*
 * Process-wide, thread-safe map from string keys to DigestSource loaders.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class LoaderRegistry
{
	public static final ConcurrentMap<String, DigestSource> loaders = new ConcurrentHashMap();
}
