/*
 * Static helper that ignores its argument and always returns the immutable empty map.
 */
package unnamed;

import com.applovin.exoplayer2.k.i;

import java.util.Collections;
import java.util.Map;

public final class EmptyMapDefaults {
    public static Map $default$b(i _this) {
        return Collections.emptyMap();
    }
}
