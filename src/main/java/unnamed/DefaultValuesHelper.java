/*
 * Static helper that returns the collection produced by calling a() on the given instance.
 */
package unnamed;

import java.util.Collection;

public final class DefaultValuesHelper {
    public static Collection $default$values(com.applovin.exoplayer2.common.a.h instance) {
        return instance.a();
    }
}
