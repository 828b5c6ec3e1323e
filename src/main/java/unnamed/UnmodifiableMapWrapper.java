/*
 * Keeps a read-only view of the given map, so callers cannot change it through this wrapper, but
 * changes to the original map still show through.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgyp;

import java.util.Collections;
import java.util.Map;

public abstract class UnmodifiableMapWrapper implements zzgyp {
    public final Map map;

    public UnmodifiableMapWrapper(Map map) {
        this.map = Collections.unmodifiableMap(map);
    }
}
