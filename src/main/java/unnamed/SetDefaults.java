/*
 * Static helpers that return self.b() from an at, typed as Set and as SortedSet; both return the
 * same object.
 */
package unnamed;

import java.util.Set;
import java.util.SortedSet;

public final class SetDefaults {
    public static Set asSet(com.applovin.exoplayer2.common.a.at self) {
        return self.b();
    }

    public static SortedSet asSortedSet(com.applovin.exoplayer2.common.a.at self) {
        return self.b();
    }
}
