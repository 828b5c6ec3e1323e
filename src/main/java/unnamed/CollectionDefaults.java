/*
 * Static helpers that both return the result of calling c with the key on the given instance, one
 * typed as Set and one as Collection.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class CollectionDefaults {
    public static Set $default$a(@NullableDecl com.applovin.exoplayer2.common.a.av _this, Object key) {
        return _this.c(key);
    }

    public static Collection $default$b(@NullableDecl com.applovin.exoplayer2.common.a.av _this, Object key) {
        return _this.c(key);
    }
}
