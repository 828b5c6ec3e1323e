/*
 * Static helper that forwards the key to a() on the given instance and returns the collection it
 * produces.
 */
package unnamed;

import java.util.Collection;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class CollectionDefaults2 {

    public static Collection $default$b(@NullableDecl com.applovin.exoplayer2.common.a.ap _this, Object key) {
        return _this.a(key);
    }
}
