/*
 * Static helpers that let callers omit the last argument of the two a overloads on $this. Each
 * forwards its own arguments in order, and the int form returns whatever a returns.
 */
package unnamed;

import java.io.IOException;

@SuppressWarnings("unused")
public final class ExtractorDefaultsKt {

    // Default overloads that pass 0 as the last argument.
    public static int readDefault(com.applovin.exoplayer2.e.x $this, com.applovin.exoplayer2.k.g input, int length, boolean allowEnd) throws IOException {
        return $this.a(input, length, allowEnd, 0);
    }

    public static void consumeDefault(com.applovin.exoplayer2.e.x $this, com.applovin.exoplayer2.l.y data, int length) {
        $this.a(data, length, 0);
    }
}
